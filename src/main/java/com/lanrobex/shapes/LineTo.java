package com.lanrobex.shapes;

/**
 * A straight line from the current point to a point.
 */
public final class LineTo extends PathCommand {
	public final double x;
	public final double y;

	public LineTo(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public final double getX() {
		return x;
	}

	public final double getY() {
		return y;
	}

	@Override
	public String toString() {
		return "LineTo [x=" + x + ", y=" + y + "]";
	}
}
