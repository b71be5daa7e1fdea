package com.lanrobex.shapes;

/**
 * Handles a w10:bordertop element of a VML shape; the edge goes to the shape as a BorderEdge.
 */
public final class BorderTopElement extends ShadowParser {

	public BorderTopElement(ShadowListener listener) {
		super(-7, "bordertop");
		this.listener = listener;
	}
}
