package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CustomDashNode extends ColorNode {

    public List<DashStop> items;

    public CustomDashNode() {
        items = new ArrayList<DashStop>();
    }

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * Every child is kept in children. Only DashStop instances are also appended to items,
     * in the order they arrive.
     */
    public final void addChild(ColorNode child) {
        children.add(child);
        if (DashStop.class.isInstance(child)) {
            items.add((DashStop) child);
        }
    }

}
