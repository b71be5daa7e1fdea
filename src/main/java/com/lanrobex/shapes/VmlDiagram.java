/*
 * Holds optional string and BigInteger attributes, plus the most recently added VmlRelationTable
 * child in frame. Every child is also kept in order of addition.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class VmlDiagram extends ColorNode {
    @Nullable
    public String title;
    /**
     * BigInteger holds integers of any size without overflow; null means no value.
     */
    @Nullable
    public BigInteger width;
    @Nullable
    public String description;
    @Nullable
    public String altText;
    @Nullable
    public String alias;
    @Nullable
    public BigInteger height;
    @Nullable
    public BigInteger left;
    @Nullable
    public BigInteger top;
    @Nullable
    public String tag;
    @Nullable
    public BigInteger depth;
    @Nonnull
    private List<ColorNode> children = new LinkedList<>();

    /**
     * Null until a VmlRelationTable child is added, then the latest one; isInstance also matches
     * subclasses.
     */
    public VmlRelationTable frame;

    public final void addChild(ColorNode aChild) {
        children.add(aChild);
        if (VmlRelationTable.class.isInstance(aChild)) {
            frame = (VmlRelationTable) aChild;
        }
    }
}
