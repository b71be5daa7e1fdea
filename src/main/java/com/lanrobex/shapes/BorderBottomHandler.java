package com.lanrobex.shapes;

/**
 * Handles the bottom child of a VML stroke element; its line style goes to the stroke.
 */
public final class BorderBottomHandler extends LineParser {

	public BorderBottomHandler(LineListener listener) {
		super(-6, "bottom");
		this.listener = listener;
	}
}
