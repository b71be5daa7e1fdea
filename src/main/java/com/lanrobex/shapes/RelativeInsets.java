package com.lanrobex.shapes;

/**
 * Insets of a rectangle relative to its size, each edge in 1/1000 of a percent (DrawingML
 * CT_RelativeRect), as the presentation fills name a {@link PercentageBound}. Positive values move
 * the edge inwards.
 */
public final class RelativeInsets extends PercentageBound {

	public RelativeInsets(int left, int top, int right, int bottom) {
		super(left, top, right, bottom);
	}
}
