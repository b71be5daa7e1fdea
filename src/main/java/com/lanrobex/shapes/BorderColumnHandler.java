package com.lanrobex.shapes;

/**
 * Handles the column child of a VML stroke element; its line style goes to the stroke.
 */
public final class BorderColumnHandler extends LineParser {

	public BorderColumnHandler(LineListener listener) {
		super(-6, "column");
		this.listener = listener;
	}
}
