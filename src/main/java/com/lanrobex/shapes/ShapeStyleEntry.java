package com.lanrobex.shapes;

/**
 * A style that applies to count characters.
 */
public final class ShapeStyleEntry {
	public int count;
	public ShapeStyle style;

	public ShapeStyleEntry(int count, ShapeStyle style) {
		this.count = count;
		this.style = style;
	}
}
