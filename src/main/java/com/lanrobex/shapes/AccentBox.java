package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Lays out an accent (m:acc): the base, with the accent character centred above it.
 */
public final class AccentBox extends MathLayoutBox {

	private MathAccent source;
	private float accentWidth;
	private float accentHeight;

	public AccentBox(MathAccent source, ScalableUnitConverter unitConverter, ColorSource colorSource, int level,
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
		if (source.getProps() != null && source.getProps().context != null) {
			this.applyTextStyle(source.getProps().context, style, level, argType);
		}
		// The accent takes half the font ascent above the base; the box is as wide as the wider
		// of the two.
		accentWidth = textPainter.measureText(source.getChar().getValue());
		accentHeight = .5f * textPainter.getAscent();
		if (accentWidth > advance)
			advance = accentWidth;
		ascent += accentHeight;
		totalHeight = ascent + descent;
	}

	@Override
	public final void position() {
		super.position();
		for (int i = 0; i < getChildCount(); i++) {
			MathLayoutBox child = getChild(i);
			child.setOffsetX((advance - child.getAdvance()) / 2);
		}
	}

	@Override
	public final void draw(float left, float top, Canvas canvas) {
		super.draw(left, top, canvas);
		if (source.getProps() != null && source.getProps().context != null) {
			this.applyTextStyle(source.getProps().context, style, level, argType);
		}
		// The accent glyph sits over the base: its baseline is the top of the base's ascent.
		String accent = frame.normalize(source.getChar().getValue());
		canvas.drawText(accent, left + (advance - accentWidth) / 2, top + ascent - accentHeight * .2f,
				textPainter.getPaint());
	}
}
