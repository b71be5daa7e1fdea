package com.lanrobex.shapes;

/**
 * Lays out an equation array: each row left-aligned under the previous one, the baseline in
 * the middle of the stack.
 */
public final class EquationArrayBox extends MathLayoutBox {

	public EquationArrayBox(EquationArrayNode source, ScalableUnitConverter unitConverter, ColorSource colorSource, int level,
			LimitMode limitMode) {
		super(unitConverter, colorSource, level, limitMode);
		for (MathArgument row : source.getRows()) {
			if (row != null && row.term != null) {
				addChild(new SequenceBox(row.term, context, style, this.level, argType));
			}
		}
		reset();
	}

	@Override
	public final void measure() {
		float height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			MathLayoutBox row = getChild(i);
			row.reset();
			if (row.getAdvance() > advance)
				advance = row.getAdvance();
			height += row.getTotalHeight();
		}
		totalHeight = height;
		ascent = height / 2;
		descent = height - ascent;
	}

	@Override
	public final void position() {
		float y = 0;
		for (int i = 0; i < getChildCount(); i++) {
			MathLayoutBox row = getChild(i);
			row.setOffsetX(0);
			row.setOffsetY(y);
			y += row.getTotalHeight();
		}
	}
}
