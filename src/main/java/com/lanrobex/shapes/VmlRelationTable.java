/*
 * Keeps all added children in order and holds the most recently added VmlRelation child in
 * frameProperties, alongside an optional name.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlRelationTable extends ColorNode {
    @Nullable
    public String name;
    @Nonnull
    private List<ColorNode> children = new LinkedList<>();

    public VmlRelation frameProperties;

    public final void addChild(ColorNode aChild) {
        children.add(aChild);
        if (VmlRelation.class.isInstance(aChild)) {
            // Each later VmlRelation child, including subclasses, replaces the earlier one.
            frameProperties = (VmlRelation) aChild;
        }
    }
}
