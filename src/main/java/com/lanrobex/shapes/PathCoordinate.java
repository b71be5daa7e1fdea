package com.lanrobex.shapes;

/**
 * One coordinate of a custom path point, in the path's own units.
 */
public final class PathCoordinate {

	private final double value;

	public PathCoordinate(double value) {
		this.value = value;
	}

	public final double getValue() {
		return value;
	}
}
