/*
 * Lays out a superscript and a subscript stacked in one column before a base. Children are created
 * in base, superscript, subscript order, with both scripts one level deeper than the base. measure
 * computes both shifts and the overall ascent and descent. position uses those shifts and the two
 * script widths to set offsets, so it must run after measure. draw paints the three children at
 * those offsets.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Draw a box with a superscript and a subscript node placed before it.
 *  
 */
public final class SubSupScriptBox extends MathLayoutBox {

	private SubSupScriptNode source;
	/**
	 * supShift is how far above the baseline the superscript's top sits, and subShift is how far
	 * below it the subscript's bottom sits. measure sets both, and reset clears them to zero.
	 */
	private float supShift, subShift;

	public SubSupScriptBox(SubSupScriptNode source,
			ScalableUnitConverter unitConverter, ColorSource colorSource,
			int level, LimitMode limitMode) {
		super(unitConverter, colorSource, level, limitMode);
		this.source = source;

		if (source.getBase() != null && source.getBase().term != null) {
			addChild(new SequenceBox(source.getBase().term, context, style, this.level, argType));
		}

		if (source.getSuperscript() != null && source.getSuperscript().term != null) {
			// The pre-increment raises this box's own level once, so the superscript and the
			// subscript created after it share the same deeper level.
			addChild(new SequenceBox(source.getSuperscript().term, context, style, ++this.level, LimitMode.Sup));
		}

		if (source.getSubscript() != null && source.getSubscript().term != null) {
			addChild(new SequenceBox(source.getSubscript().term, context, style, this.level, LimitMode.Sub));
		}

		reset();
	}

	@Override
	public final void reset() {
		this.supShift = 0;
		this.subShift = 0;

		super.reset();
	}

	@Override
	public final void measure() {

		if (source.getProperties() != null && source.getProperties().context != null) {
			this.applyTextStyle(source.getProperties().context, style, level, argType);
		}

		MathLayoutBox sup = getChild(1);
		MathLayoutBox sub = getChild(2);
		MathLayoutBox base = getChild(0);

		sup.reset();
		sub.reset();
		base.reset();

		float supAdvance = sup.getAdvance();
		float subAdvance = sub.getAdvance();
		// The width is the base plus the wider script, because the two scripts share one column.
		this.advance = base.getAdvance() + (supAdvance > subAdvance ? supAdvance : subAdvance);

		float oneEm = 2.75f * textPainter.getDescent();

		// The superscript shift starts at its ascent plus .55 em. It is replaced when the base
		// ascent makes the second test larger. It is then raised so that at least .25 em separates
		// the superscript's bottom from the baseline.
		this.supShift = sup.getAscent() + .55f * oneEm;
		if (this.supShift < sup.getAscent() + base.getAscent()
				- .65f * oneEm)
			this.supShift = sup.getAscent()
					+ base.getAscent() - .8f * oneEm;
		if (this.supShift - sup.getTotalHeight() < .25f * oneEm)
			this.supShift = sup.getTotalHeight()
					+ .25f * oneEm;

		// The subscript bottom starts .35 em below its own descent. It is pushed down to at least
		// .1 em below the base descent, and further down so that no more than .8 em of the
		// subscript rises above the baseline.
		this.subShift = sub.getDescent() + .35f * oneEm;
		if (this.subShift < base.getDescent() + .1f * oneEm)
			this.subShift = base.getDescent() + .1f * oneEm;
		if (sub.getTotalHeight() - this.subShift > .8f * oneEm)
			this.subShift = sub.getTotalHeight() - .8f * oneEm;

		// The box reaches as high as the larger of the superscript top and the base ascent, and as
		// low as the larger of the subscript bottom and the base descent.
		this.ascent = this.supShift > base.getAscent() ? this.supShift : base
				.getAscent();
		this.descent = this.subShift > base.getDescent() ? this.subShift : base
				.getDescent();
		this.totalHeight = this.ascent + this.descent;
	}

	@Override
	public final void position() {

		MathLayoutBox sup = getChild(1);
		MathLayoutBox sub = getChild(2);
		MathLayoutBox base = getChild(0);

		float supAdvance = sup.getAdvance();
		float subAdvance = sub.getAdvance();

		// base is placed after the wider of sup and sub
		if (supAdvance == subAdvance) {
			// position sup
			sup.setOffsetX(this.offsetX);
			sup.setOffsetY(this.ascent - this.supShift);
			// position sub
			sub.setOffsetX(this.offsetX);
			sub.setOffsetY(this.ascent + this.subShift - sub.getTotalHeight());
			// position base
			base.setOffsetX(this.offsetX + supAdvance);
			base.setOffsetY(this.ascent - base.getAscent());

		} else if (supAdvance > subAdvance) { // sup is wider than sub
			// position sup
			sup.setOffsetX(this.offsetX);
			sup.setOffsetY(this.ascent - this.supShift);
			// position sub
			sub.setOffsetX(this.offsetX + supAdvance - subAdvance);
			sub.setOffsetY(this.ascent + this.subShift - sub.getTotalHeight());
			// position base
			base.setOffsetX(this.offsetX + supAdvance);
			base.setOffsetY(this.ascent - base.getAscent());
		} else if (subAdvance > supAdvance) { // sub is wider than sup
			// position sub
			sub.setOffsetX(this.offsetX);
			sub.setOffsetY(this.ascent + this.subShift - sub.getTotalHeight());
			// position sup
			sup.setOffsetX(this.offsetX + subAdvance - supAdvance);
			sup.setOffsetY(this.ascent - this.supShift);
			// position base
			base.setOffsetX(this.offsetX + subAdvance);
			base.setOffsetY(this.ascent - base.getAscent());
		}

	}

	@Override
	public final void draw(float left, float top, Canvas canvas) {

		MathLayoutBox sup = getChild(1);
		MathLayoutBox sub = getChild(2);
		MathLayoutBox base = getChild(0);

		// Each child's stored offset is added to the given left and top, so the offsets are
		// relative to this box's drawing origin.
		sup.draw(left + sup.getOffsetX(), top + sup.getOffsetY(), canvas);
		sub.draw(left + sub.getOffsetX(), top + sub.getOffsetY(), canvas);
		base.draw(left + base.getOffsetX(), top + base.getOffsetY(), canvas);

	}

}
