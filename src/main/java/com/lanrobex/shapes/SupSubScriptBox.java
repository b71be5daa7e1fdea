/*
 * Lays out a base with a superscript and a subscript placed after it in one column. Children are
 * built in base, superscript, subscript order, with the two scripts sharing a level one deeper
 * than the base. measure derives the two shifts and the box metrics. position puts both scripts at
 * the base's advance, and draw paints all three at the stored offsets.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * draw superscript and a subscript node.
 * 
 */
public final class SupSubScriptBox extends MathLayoutBox {

	private PreScriptNode source;
	private float supShift, subShift;

	public SupSubScriptBox(PreScriptNode source, ScalableUnitConverter unitConverter,
			ColorSource colorSource, int level, LimitMode limitMode) {
		super(unitConverter, colorSource, level, limitMode);
		this.source = source;

		if (source.getBase() != null && source.getBase().term != null) {
			addChild(new SequenceBox(source.getBase().term, context, style, this.level, argType));
		}

		if (source.getSuperscript() != null && source.getSuperscript().term != null) {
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

		MathLayoutBox base = getChild(0);
		MathLayoutBox sup = getChild(1);
		MathLayoutBox sub = getChild(2);

		base.reset();
		sup.reset();
		sub.reset();

		float supAdvance = sup.getAdvance();
		float subAdvance = sub.getAdvance();
		// The width is the base plus the wider script, since the scripts sit left-aligned in the
		// same column.
		this.advance = base.getAdvance()
				+ (supAdvance > subAdvance ? supAdvance : subAdvance);

		// Here oneEm is 3.75 times the descent, so a descent of 4 gives 15 units rather than 11.
		// Every em-based gap below scales with that larger value.
		float oneEm = 3.75f * textPainter.getDescent();

		this.supShift = sup.getAscent() + .55f * oneEm;
		if (this.supShift < sup.getAscent() + base.getAscent() - .65f * oneEm)
			this.supShift = sup.getAscent() + base.getAscent() - .8f * oneEm;
		if (this.supShift - sup.getTotalHeight() < .25f * oneEm)
			this.supShift = sup.getTotalHeight() + .25f * oneEm;

		// The subscript bottom starts .35 em below its own descent. It is pushed down to at least
		// .1 em below the base descent, and further down so that no more than .8 em of the
		// subscript rises above the baseline.
		this.subShift = sub.getDescent() + .35f * oneEm;
		if (this.subShift < base.getDescent() + .1f * oneEm)
			this.subShift = base.getDescent() + .1f * oneEm;
		if (sub.getTotalHeight() - this.subShift > .8f * oneEm)
			this.subShift = sub.getTotalHeight() - .8f * oneEm;

		// The ascent and descent take whichever of the script shifts and base metrics reaches
		// farther, so neither script is clipped by the box bounds.
		this.ascent = this.supShift > base.getAscent() ? this.supShift : base
				.getAscent();
		this.descent = this.subShift > base.getDescent() ? this.subShift : base
				.getDescent();
		this.totalHeight = this.ascent + this.descent;
	}

	@Override
	public final void position() {

		MathLayoutBox base = getChild(0);
		MathLayoutBox sup = getChild(1);
		MathLayoutBox sub = getChild(2);

		base.setOffsetX(this.offsetX);
		base.setOffsetY(this.ascent - base.getAscent());

		// Both scripts start at the base's advance, so the narrower one leaves empty space on its
		// right within the box's advance.
		sup.setOffsetX(this.offsetX + base.getAdvance());
		sup.setOffsetY(this.ascent - this.supShift);

		sub.setOffsetX(this.offsetX + base.getAdvance());
		sub.setOffsetY(this.ascent + this.subShift - sub.getTotalHeight());

	}

	@Override
	public final void draw(float left, float top, Canvas canvas) {

		MathLayoutBox base = getChild(0);
		MathLayoutBox sup = getChild(1);
		MathLayoutBox sub = getChild(2);

		base.draw(left + base.getOffsetX(), top + base.getOffsetY(), canvas);
		sup.draw(left + sup.getOffsetX(), top + sup.getOffsetY(), canvas);
		sub.draw(left + sub.getOffsetX(), top + sub.getOffsetY(), canvas);

	}

}
