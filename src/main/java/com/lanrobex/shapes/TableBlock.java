/*
 * Stacks table rows vertically: the constructor adds one RowBox child per row of the geometry, and
 * draw paints each child at the same x, moving y down by that row's total height.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

public final class TableBlock extends MathLayoutBox {
	
	private PathGeometry 		table;

	public TableBlock(PathGeometry table, ScalableUnitConverter context,
			ColorSource style, int level, LimitMode argType) {
		super(context, style, level, argType);
		this.table = table;
		for (ValueList rowContents : this.table.rows) {
			RowBox box = new RowBox(rowContents, this.context, this.style,
					this.level, this.argType);
			addChild(box);
		}
	}

	@Override
	public final void draw(float x0, float y0, Canvas canvas) {
		float y = y0;

		int size = getChildCount();
		for (int index = 0; index < size; ++index) {
			MathLayoutBox row = getChild(index);

			row.draw(x0, y, canvas);
			float rowHeight = row.getTotalHeight();
			y += rowHeight;
		}
	}

}
