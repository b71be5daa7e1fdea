package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Lays out a border box (m:borderBox): the base inside a rectangle whose sides can each be
 * hidden.
 */
public final class BorderedBox extends MathLayoutBox {

	private BorderBoxProperties source;
	private float pad;

	public BorderedBox(BorderBoxProperties source, ScalableUnitConverter unitConverter, ColorSource colorSource, int level,
			LimitMode limitMode) {
		super(unitConverter, colorSource, level, limitMode);
		this.source = source;
		if (source.getElement() != null && source.getElement().term != null) {
			addChild(new SequenceBox(source.getElement().term, context, style, this.level, argType));
		}
		reset();
	}

	@Override
	public final void measure() {
		super.measure();
		if (source.getProperties() != null && source.getProperties().context != null) {
			this.applyTextStyle(source.getProperties().context, style, level, argType);
		}
		// The border keeps half the font descent away from the base on every side.
		pad = .5f * textPainter.getDescent() + lineThickness();
		advance += 2 * pad;
		ascent += pad;
		descent += pad;
		totalHeight = ascent + descent;
	}

	@Override
	public final void position() {
		super.position();
		for (int i = 0; i < getChildCount(); i++) {
			MathLayoutBox child = getChild(i);
			child.setOffsetX(child.offsetX + pad);
		}
	}

	@Override
	public final void draw(float left, float top, Canvas canvas) {
		super.draw(left, top, canvas);
		if (source.getProperties() != null) {
			applyStrokeStyle(source.getProperties().context, style, level, argType);
		}
		float right = left + advance;
		float bottom = top + totalHeight;
		if (!source.getHideTop().getValue())
			canvas.drawLine(left, top, right, top, paint);
		if (!source.getHideBottom().getValue())
			canvas.drawLine(left, bottom, right, bottom, paint);
		if (!source.getHideLeft().getValue())
			canvas.drawLine(left, top, left, bottom, paint);
		if (!source.getHideRight().getValue())
			canvas.drawLine(right, top, right, bottom, paint);
	}

	/**
	 * The rule is a twelfth of the font's descent, at least one pixel.
	 */
	private float lineThickness() {
		return Math.max(1f, textPainter.getDescent() / 12f);
	}
}
