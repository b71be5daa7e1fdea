/*
 * Lays out a base followed by a raised superscript. The constructor adds the base and, one level
 * deeper, the superscript as SequenceBox children. measure fixes the shift and the box metrics.
 * position puts the base at the left and the superscript after the base's advance, and draw paints
 * both at those offsets.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Draw a box and a superscript node.
 * 
 */
public final class SupScriptBox extends MathLayoutBox {

	private SupScriptNode source;
	private float shift;

	public SupScriptBox(SupScriptNode source, ScalableUnitConverter unitConverter,
			ColorSource colorSource, int level, LimitMode limitMode) {
		super(unitConverter, colorSource, level, limitMode);
		this.source = source;

		if (source.getBase() != null && source.getBase().term != null) {
			addChild(new SequenceBox(source.getBase().term, context, style, this.level, argType));
		}

		if (source.getSuperscript() != null && source.getSuperscript().term != null) {
			// The pre-increment makes the superscript one level deeper, and this box keeps the
			// raised level afterwards.
			addChild(new SequenceBox(source.getSuperscript().term, context, style, ++this.level, LimitMode.Sup));
		}

		reset();
	}

	@Override
	public final void reset() {
		this.shift = 0;

		super.reset();
	}

	@Override
	public final void measure() {

		if (source.getProperties() != null && source.getProperties().context != null) {
			this.applyTextStyle(source.getProperties().context, style, level, argType);
		}

		MathLayoutBox base = getChild(0);
		MathLayoutBox sup = getChild(1);

		base.reset();
		sup.reset();

		this.advance = base.getAdvance() + sup.getAdvance();

		// With a descent of 4, oneEm is 11. A superscript ascent of 6 gives a shift of 6 + 6.05 =
		// 12.05, which beats the tall-base value 6 + 10 - 7.15 = 8.85 for a base ascent of 10. It
		// leaves 4.05 above a superscript height of 8, more than the 2.75 minimum, so 12.05 stands
		// and becomes the ascent.
		float oneEm = 2.75f * textPainter.getDescent();

		this.shift = sup.getAscent() + .55f * oneEm;
		if (this.shift < sup.getAscent() + base.getAscent() - .65f * oneEm)
			this.shift = sup.getAscent() + base.getAscent() - .8f * oneEm;
		if (this.shift - sup.getTotalHeight() < .25f * oneEm)
			this.shift = sup.getTotalHeight() + .25f * oneEm;

		this.ascent = this.shift > base.getAscent() ? this.shift : base.getAscent();
		// The last shift rule keeps the superscript's bottom at least .25 em above the baseline,
		// so only the base sets the descent.
		this.descent = base.getDescent();
		this.totalHeight = this.ascent + this.descent;

	}

	@Override
	public final void position() {

		MathLayoutBox base = getChild(0);
		MathLayoutBox sup = getChild(1);

		base.setOffsetX(this.offsetX);
		base.setOffsetY(this.ascent - base.getAscent());
		sup.setOffsetX(this.offsetX + base.getAdvance());
		// Subtracting the shift from the ascent puts the superscript's top at the box top whenever
		// the shift is what set the ascent.
		sup.setOffsetY(this.ascent - this.shift);

	}

	@Override
	public final void draw(float left, float top, Canvas canvas) {

		MathLayoutBox base = getChild(0);
		MathLayoutBox sup = getChild(1);

		base.draw(left + base.getOffsetX(), top + base.getOffsetY(), canvas);
		sup.draw(left + sup.getOffsetX(), top + sup.getOffsetY(), canvas);

	}
}
