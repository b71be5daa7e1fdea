/*
 * Lays out a base followed by a lowered subscript. The constructor adds up to two SequenceBox
 * children, with child 0 as the base and child 1 as the subscript. measure sizes the children and
 * sets the shift. position places the children from that shift, and draw paints them at the stored
 * offsets, so measure must run before position and draw.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Draw a box and a subscript node.
 * 
 */
public final class SubScriptBox extends MathLayoutBox {

	private SubScriptNode source;
	private float shift;

	public SubScriptBox(SubScriptNode source, ScalableUnitConverter unitConverter,
			ColorSource colorSource, int level, LimitMode limitMode) {
		super(unitConverter, colorSource, level, limitMode);

		this.source = source;

		if (source.getBase() != null && source.getBase().term != null) {
			addChild(new SequenceBox(source.getBase().term, context, style, this.level, argType));
		}

		if (source.getSubscript() != null && source.getSubscript().term != null) {
			// The pre-increment builds the subscript one level deeper, and this box also keeps
			// that raised level afterwards.
			addChild(new SequenceBox(source.getSubscript().term, context, style, ++this.level, LimitMode.Sub));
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
		MathLayoutBox sub = getChild(1);

		base.reset();
		sub.reset();

		this.advance = base.getAdvance() + sub.getAdvance();

		// With a descent of 4, oneEm is 11. A subscript descent of 2 gives a shift of 2 + 3.85 =
		// 5.85, which is above the floor of base descent 4 + 1.1 = 5.1. A subscript height of 12
		// leaves 6.15 above the baseline, which is under the 8.8 cap, so 5.85 stands.
		float oneEm = 2.75f * textPainter.getDescent();

		this.shift = sub.getDescent() + .35f * oneEm;
		if (this.shift < base.getDescent() + .1f * oneEm)
			this.shift = base.getDescent() + .1f * oneEm;
		if (sub.getTotalHeight() - this.shift > .8f * oneEm)
			this.shift = sub.getTotalHeight() - .8f * oneEm;

		this.ascent = base.getAscent();
		this.descent = this.shift > base.getDescent() ? this.shift : base.getDescent();
		this.totalHeight = this.ascent + this.descent;
	}

	@Override
	public final void position() {

		MathLayoutBox base = getChild(0);
		MathLayoutBox sub = getChild(1);

		base.setOffsetX(this.offsetX);
		base.setOffsetY(this.ascent - base.getAscent());
		sub.setOffsetX(this.offsetX + base.getAdvance());
		sub.setOffsetY(this.ascent + this.shift - sub.getTotalHeight());

	}

	@Override
	public final void draw(float left, float top, Canvas canvas) {

		MathLayoutBox base = getChild(0);
		MathLayoutBox sub = getChild(1);

		base.draw(left + base.getOffsetX(), top + base.getOffsetY(), canvas);
		sub.draw(left + sub.getOffsetX(), top + sub.getOffsetY(), canvas);

	}

}
