/*
 * Node that keeps its children in order and exposes the most recently added DmlPicture child
 * through picture, next to name and uri strings that are set from outside.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class GraphicDataNode extends ColorNode {

    @Nonnull
    public String name;

    public DmlPicture picture;

    public String uri;

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * picture holds the last DmlPicture added. Earlier ones remain only in children.
     */
    public final void addChild(ColorNode child) {
        children.add(child);
        if (DmlPicture.class.isInstance(child)) {
            picture = (DmlPicture) child;
        }
    }

}
