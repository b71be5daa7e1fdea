package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class FieldNode extends Element {

    @Nonnull
    public String name;

    public GradientFill3 fragment;

    @Nonnull
    private List<Element> children = new LinkedList<Element>();

    /**
     * fragment holds the last GradientFill3 added. Earlier ones remain only in children.
     */
    public final void addChild(Element child) {
        children.add(child);
        if (GradientFill3.class.isInstance(child)) {
            fragment = (GradientFill3) child;
        }
    }

}
