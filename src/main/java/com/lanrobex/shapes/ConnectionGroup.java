package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ConnectionGroup extends Element {

    public List<ConnectionItem> items;

    public ConnectionGroup() {
        items = new ArrayList<ConnectionItem>();
    }

    @Nonnull
    private List<Element> children = new LinkedList<Element>();

    /**
     * Every child is kept in children. Only ConnectionItem instances are also appended to items,
     * in the order they arrive.
     */
    public final void addChild(Element child) {
        children.add(child);
        if (ConnectionItem.class.isInstance(child)) {
            items.add((ConnectionItem) child);
        }
    }

}
