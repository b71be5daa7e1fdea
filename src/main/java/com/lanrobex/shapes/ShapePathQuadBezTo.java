package com.lanrobex.shapes;

/**
 * A quadratic Bézier segment from the current point: (x1, y1) is the control point and (x2, y2)
 * the end point. The fields are set only in the constructor.
 */
public class ShapePathQuadBezTo extends ShapePathCommand {

	private double x1;
	private double y1;
	private double x2;
	private double y2;

	public ShapePathQuadBezTo(double x1, double y1, double x2, double y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	/**
	 * The first point's x position
	 */
	public final double getX1() {
		return this.x1;
	}

	/**
	 * The first point's y position
	 */
	public final double getY1() {
		return this.y1;
	}

	/**
	 * The second point's x position
	 */
	public final double getX2() {
		return this.x2;
	}

	/**
	 * The second point's y position
	 */
	public final double getY2() {
		return this.y2;
	}

	@Override
	public String toString() {
		return "QuadBezToCommand [x1=" + this.x1 + ", y1=" + this.y1 + ", x2="
				+ this.x2 + ", y2=" + this.y2 + "]";
	}
}
