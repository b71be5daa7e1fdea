/*
 * Holds one matrix row as SequenceBox children, one per entry that has a term; MatrixBox reads
 * these children as cells and draws them itself, so draw() here paints nothing.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

public final class MatrixRowBox extends MathLayoutBox {
    private MatrixRowData rowData;

    public MatrixRowBox(MatrixRowData rowData, ScalableUnitConverter converter, ColorSource colorSource, int level, LimitMode argType) {
        super(converter, colorSource, level, argType);
        this.rowData = rowData;
        for(MathArgument entry : this.rowData.entries) {
            // A skipped entry lowers the child count, which makes MatrixBox leave the whole row
            // empty.
            if(entry.term != null) {
                SequenceBox sequenceBox = new SequenceBox(entry.term, this.context, this.style, this.level, this.argType);
                this.addChild(sequenceBox);
            }
        }

    }

    @Override
    public final void draw(float x, float y, Canvas canvas) {
    }
}
