package com.lanrobex.shapes;

/**
 * Handles the left child of a VML stroke element; its line style goes to the stroke.
 */
public final class BorderLeftHandler extends LineParser {

	public BorderLeftHandler(LineListener listener) {
		super(-6, "left");
		this.listener = listener;
	}
}
