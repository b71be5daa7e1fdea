package com.lanrobex.shapes;

import android.graphics.Canvas;

/**
 * Has at most one SequenceBox child. With no context or term it has no children and zero metrics.
 */
public final class FunctionBox extends MathLayoutBox {

	/**
	 * The model of this node.
	 */
	private FunctionNode model;

	public FunctionBox(FunctionNode model, ScalableUnitConverter context, ColorSource style, int level, LimitMode argType) {
		super(context, style, level, argType);
		this.model = model;

		// Creates the expression.
		if (this.model.getContext() != null && this.model.getContext().term != null) {

			// With a function, the term is laid out as an argument at level 1.
			if (this.model.getContext().function != null) {
				this.addChild(new SequenceBox(this.model.getContext().term, this.context, this.style, 1, LimitMode.Arg));
			} else {
				this.addChild(new SequenceBox(this.model.getContext().term, this.context, this.style, this.level, this.argType));
			}
		}
		// The child is added before this reset so its metrics are included once construction ends.
		reset();
	}

	@Override
	public final void draw(float originX, float originY, Canvas g) {
		super.draw(originX, originY, g);
	}
}
