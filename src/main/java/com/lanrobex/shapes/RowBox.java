package com.lanrobex.shapes;

import android.graphics.Canvas;

public final class RowBox extends MathLayoutBox {

    private ValueList row;

    public RowBox(ValueList row, final ScalableUnitConverter unitConverter,
                  final ColorSource colorSource, final int level,
                  final LimitMode argType) {
        super(unitConverter, colorSource, level, argType);
        this.row = row;
        addChildren();
        reset();
    }

    /**
     * add children nodes recursively
     */
    private void addChildren() {
        // Each item of row.items becomes one SequenceBox, in order. Measuring and placement come
        // from MathLayoutBox.
        for (SequenceNode node : row.items) {
            addChild(new SequenceBox(node, context, style, level, argType));
        }
    }

    @Override
    public final void draw(final float x, final float y, final Canvas c) {
        super.draw(x, y, c);
    }

}
