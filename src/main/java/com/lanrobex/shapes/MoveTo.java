package com.lanrobex.shapes;

/**
 * Starts a new subpath at a point.
 */
public final class MoveTo extends PathCommand {
	public final double x;
	public final double y;

	public MoveTo(double x, double y) {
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
		return "MoveTo [x=" + x + ", y=" + y + "]";
	}
}
