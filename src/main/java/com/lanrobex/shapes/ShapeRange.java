package com.lanrobex.shapes;

/**
 * A pair of shorts.
 */
public final class ShapeRange {
	public short first;
	public short second;

	public ShapeRange(short first, short second) {
		this.first = first;
		this.second = second;
	}
}
