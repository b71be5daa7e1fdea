/*
 * Keeps every added child in order and holds the most recently added BidiVisualValue child in
 * extent.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class AltChunkProperties extends ColorNode {
    @Nonnull
    private List<ColorNode> children = new LinkedList<>();

    public BidiVisualValue extent;

    public final void addChild(ColorNode aChild) {
        children.add(aChild);
        // isInstance also matches subclasses, and each later matching child overwrites extent.
        if (BidiVisualValue.class.isInstance(aChild)) {
            extent = (BidiVisualValue) aChild;
        }
    }
}
