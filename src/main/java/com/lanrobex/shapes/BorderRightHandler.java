package com.lanrobex.shapes;

/**
 * Handles the right child of a VML stroke element; its line style goes to the stroke.
 */
public final class BorderRightHandler extends LineParser {

	public BorderRightHandler(LineListener listener) {
		super(-6, "right");
		this.listener = listener;
	}
}
