package com.lanrobex.shapes;

/**
 * A logical brush made from its values (the stock brushes): a {@link BrushObject}.
 */
public final class LogBrush2 extends BrushObject {

	public LogBrush2(BrushStyle style, int color, int hatch) {
		super(style, color, hatch);
	}
}
