package com.lanrobex.shapes;

/**
 * Handles a w10:borderbottom element of a VML shape; the edge goes to the shape as a BorderEdge.
 */
public final class BorderBottomElement extends ShadowParser {

	public BorderBottomElement(ShadowListener listener) {
		super(-7, "borderbottom");
		this.listener = listener;
	}
}
