/*
 * Path command holding three points of a cubic Bézier segment as six coordinates, set once in the
 * constructor and read through final getters; no start point is stored.
 */
package com.lanrobex.shapes;

public class CubicBezToCommand2 extends ShapePathCommand {
	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double x3;
	private double y3;

	public CubicBezToCommand2(double x1, double y1, double x2, double y2,
							  double x3, double y3) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.x3 = x3;
		this.y3 = y3;
	}

	public final double getX1() {
		return x1;
	}

	public final double getY1() {
		return y1;
	}

	public final double getX2() {
		return x2;
	}

	public final double getY2() {
		return y2;
	}

	public final double getX3() {
		return x3;
	}

	public final double getY3() {
		return y3;
	}

	@Override
	public String toString() {
		// Prints each coordinate with its field name inside a CubicBezToCommand label.
		return "CubicBezToCommand [x1=" + x1 + ", y1=" + y1 + ", x2=" + x2
				+ ", y2=" + y2 + ", x3=" + x3 + ", y3=" + y3 + "]";
	}

}
