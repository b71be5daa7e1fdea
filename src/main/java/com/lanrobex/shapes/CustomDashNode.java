package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CustomDashNode extends ColorNode {

    public List<ConnectionItem> items;

    public CustomDashNode() {
        items = new ArrayList<ConnectionItem>();
    }

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * Every child is kept in children. Only ConnectionItem instances are also appended to items,
     * in the order they arrive.
     */
    public final void addChild(ColorNode child) {
        children.add(child);
        if (ConnectionItem.class.isInstance(child)) {
            items.add((ConnectionItem) child);
        }
    }

}
