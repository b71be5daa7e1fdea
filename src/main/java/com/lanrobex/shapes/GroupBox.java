/*
 * Stacks its child terms vertically. Each child keeps this box's x offset and sits directly below
 * the previous one. Width is that of the widest child, and height is the sum of the child heights.
 * The baseline is placed near the vertical middle, using the group's own text descent.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

public final class GroupBox extends MathLayoutBox {

    private GroupProperties group;

    public GroupBox(GroupProperties group,
                    final ScalableUnitConverter unitConverter,
                    final ColorSource colorSource, final int level,
                    final LimitMode argType) {
        super(unitConverter, colorSource, level, argType);
        this.group = group;
        addChildren();
        reset();
    }

    private void addChildren() {
        for (final MathArgument c : group.getElements()) {
            if (c.term != null)
                addChild(new SequenceBox(c.term, context, style, level,
                        argType));
        }
    }

    @Override
    public final void measure() {
        // Each child is reset before its sizes are read, so the maximum width and the summed
        // height use fresh values.
        int size = children.size();
        for (int i = 0; i != size; i++) {
            MathLayoutBox mc = getChild(i);
            mc.reset();
            if (advance < mc.getAdvance())
                advance = mc.getAdvance();
            totalHeight += mc.getTotalHeight();
        }

        // The group's style is applied after the children are measured but before getDescent() is
        // read below.
        if (group.getProperties() != null) {
            Scope scope;
            if ((scope = group.getProperties()).context != null) {
                applyTextStyle(scope.context, style, level, argType);
            }
        }

        // For example, with offsetY 0, totalHeight 60 and text descent 10, descent is 30 - 8.5 =
        // 21.5 and ascent is 38.5.
        descent = offsetY + totalHeight / 2f - 0.85f * textPainter.getDescent();
        ascent = totalHeight - descent;
    }

    @Override
    public final void position() {
        int size = children.size();
        // Each child starts where the previous child's height ended.
        float yv = offsetY;
        for (int i = 0; i != size; i++) {
            MathLayoutBox mc = getChild(i);
            mc.setOffsetX(offsetX);
            mc.setOffsetY(yv);
            yv += mc.getTotalHeight();
        }
    }

    @Override
    public final void draw(final float x, final float y, final Canvas c) {
        super.draw(x, y, c);
    }

}
