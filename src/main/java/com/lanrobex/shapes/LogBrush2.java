package com.lanrobex.shapes;

import android.graphics.Paint;

/**
 * A logical brush: style, colour and hatch. Selecting it sets the fill paint; a null brush
 * fills with transparent colour.
 */
public final class LogBrush2 implements Drawable2 {

	private final BrushStyle style;
	private final int color;
	private final int hatch;

	public LogBrush2(BrushStyle style, int color, int hatch) {
		this.style = style;
		this.color = color;
		this.hatch = hatch;
	}

	@Override
	public void apply(RenderTarget target) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(style == BrushStyle.BS_NULL ? 0 : color);
		target.setPaint(paint);
	}

	@Override
	public String toString() {
		return "LogBrush style: " + style + " color: " + Integer.toHexString(color) + " hatch: " + hatch;
	}
}
