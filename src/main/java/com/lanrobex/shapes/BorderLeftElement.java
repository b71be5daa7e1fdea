package com.lanrobex.shapes;

/**
 * Handles a w10:borderleft element of a VML shape; the edge goes to the shape as a BorderEdge.
 */
public final class BorderLeftElement extends ShadowParser {

	public BorderLeftElement(ShadowListener listener) {
		super(-7, "borderleft");
		this.listener = listener;
	}
}
