/*
 * Node type that keeps a public list of AdjustHandleList entries and a private linked list of
 * child nodes, both created empty when the object is built.
 */
package com.lanrobex.shapes;


import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class AdjustHandleContainer extends ColorNode {

    public List<AdjustHandleList> adjustHandles;

    public AdjustHandleContainer() {
        adjustHandles = new ArrayList<AdjustHandleList>();
    }

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

}
