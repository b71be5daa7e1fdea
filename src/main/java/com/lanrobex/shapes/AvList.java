/*
 * Node that keeps every added child in a private list and also collects the Gd children, in
 * arrival order, into the public items list.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class AvList extends ColorNode {

    public List<Gd> items;

    public AvList() {
        items = new ArrayList<Gd>();
    }

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    public final void addChild(ColorNode child) {
        children.add(child);
        // A Gd child ends up in both lists, while any other child is kept only in children.
        if (Gd.class.isInstance(child)) {
            items.add((Gd) child);
        }
    }

}
