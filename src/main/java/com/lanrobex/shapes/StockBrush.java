package com.lanrobex.shapes;

/**
 * A logical brush made from its values (the stock brushes): a {@link BrushObject}.
 */
public final class StockBrush extends BrushObject {

	public StockBrush(BrushStyle style, int color, int hatch) {
		super(style, color, hatch);
	}
}
