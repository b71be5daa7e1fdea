package com.lanrobex.shapes;

/**
 * A style that applies to count characters.
 */
public final class ShapeStyleEntry {
	public int count;
	public TextSpecialInfo style;

	public ShapeStyleEntry(int count, TextSpecialInfo style) {
		this.count = count;
		this.style = style;
	}
}
