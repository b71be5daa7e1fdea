package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Chart node holding two terms; drawing is left to the base class.
 * 
 */
public final class StackedPairBox extends MathLayoutBox {
	private StackedPairNode stackProps;

	/**
	 * Create new StackedPairBox instance.
	 * 
	 * @param stackProps
	 *            Element holding the two terms.
	 * @param textPainter
	 *            Text painter.
	 * @param paint
	 *            Colour source.
	 * @param level
	 *            Math elements embedding level.
	 * @param argType
	 *            Argument (limit) type.
	 */
	public StackedPairBox(final StackedPairNode stackProps,
			final ScalableUnitConverter textPainter, final ColorSource paint,
			final int level, final LimitMode argType) {
		super(textPainter, paint, level, argType);
		this.stackProps = stackProps;
		// Terms are added in order and a missing one is skipped, so the second term becomes child
		// 0 when the first is absent.
		if (this.stackProps.getFirstChild() != null) {
			if (this.stackProps.getFirstChild().term != null) {
				addChild(new SequenceBox(this.stackProps.getFirstChild().term,
						context, style, this.level, this.argType));
			}
		}
		if (this.stackProps.getSecondChild() != null) {
			if (this.stackProps.getSecondChild().term != null) {
				addChild(new SequenceBox(this.stackProps.getSecondChild().term,
						context, style, this.level, this.argType));
			}
		}
		reset();
	}

	@Override
	public void draw(final float x, final float y, final Canvas canvas) {
		// Only forwards to MathLayoutBox.draw; this class adds no layout of its own.
		super.draw(x, y, canvas);
	}
}
