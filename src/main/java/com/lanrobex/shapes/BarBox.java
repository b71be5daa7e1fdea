package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Lays out a bar (m:bar): the base with a line over it (pos top) or under it (pos bot, the
 * default).
 */
public final class BarBox extends MathLayoutBox {

	private BarProperties source;
	private float gap;

	public BarBox(BarProperties source, ScalableUnitConverter unitConverter, ColorSource colorSource, int level,
			LimitMode limitMode) {
		super(unitConverter, colorSource, level, limitMode);
		this.source = source;
		if (source.getElement() != null && source.getElement().term != null) {
			addChild(new SequenceBox(source.getElement().term, context, style, this.level, argType));
		}
		reset();
	}

	private boolean isTop() {
		return "top".equals(String.valueOf(source.getPos().getValue()));
	}

	@Override
	public final void measure() {
		super.measure();
		if (source.getProperties() != null && source.getProperties().context != null) {
			this.applyTextStyle(source.getProperties().context, style, level, argType);
		}
		// The line keeps a gap of a quarter of the font descent plus its own thickness.
		gap = .25f * textPainter.getDescent() + lineThickness();
		if (isTop()) {
			ascent += gap;
		} else {
			descent += gap;
		}
		totalHeight = ascent + descent;
	}

	@Override
	public final void draw(float left, float top, Canvas canvas) {
		super.draw(left, top, canvas);
		if (source.getProperties() != null) {
			applyStrokeStyle(source.getProperties().context, style, level, argType);
		}
		float y = isTop() ? top + lineThickness() : top + totalHeight - lineThickness();
		canvas.drawLine(left, y, left + advance, y, paint);
	}

	/**
	 * The rule is a twelfth of the font's descent, at least one pixel.
	 */
	private float lineThickness() {
		return Math.max(1f, textPainter.getDescent() / 12f);
	}
}
