package com.lanrobex.shapes;

/**
 * Handles the top child of a VML stroke element; its line style goes to the stroke.
 */
public final class BorderTopHandler extends LineParser {

	public BorderTopHandler(LineListener listener) {
		super(-6, "top");
		this.listener = listener;
	}
}
