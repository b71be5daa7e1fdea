package com.lanrobex.shapes;

/**
 * Handles a w10:borderright element of a VML shape; the edge goes to the shape as a BorderEdge.
 */
public final class BorderRightElement extends ShadowParser {

	public BorderRightElement(ShadowListener listener) {
		super(-7, "borderright");
		this.listener = listener;
	}
}
