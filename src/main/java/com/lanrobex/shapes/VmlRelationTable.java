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

    public FrameProperties2 frameProperties;

    public final void addChild(ColorNode aChild) {
        children.add(aChild);
        if (FrameProperties2.class.isInstance(aChild)) {
            frameProperties = (FrameProperties2) aChild;
        }
    }
}
