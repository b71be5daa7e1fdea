/*
 * Wraps a public list of DocumentBody nodes, created empty by the constructor, so a section list
 * can carry several bodies in the order they are added.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SectionList2 extends ColorNode {
    public List<DocumentBody> sections;

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    public SectionList2() {
        this.sections = new ArrayList<DocumentBody>();
    }
}
