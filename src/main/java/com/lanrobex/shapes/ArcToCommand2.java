/*
 * Path command that stores an arc's two radii, start angle and sweep angle, set once in the
 * constructor and read through final getters.
 */
package com.lanrobex.shapes;

public class ArcToCommand2 extends ShapePathCommand {

	private double radiusX;
	private double radiusY;
	private double startAngle;
	private double sweepAngle;

	public ArcToCommand2(double radiusX, double radiusY, double startAngle, double sweepAngle) {
		this.radiusX = radiusX;
		this.radiusY = radiusY;
		this.startAngle = startAngle;
		this.sweepAngle = sweepAngle;
	}

	public final double getRadiusX() {
		return radiusX;
	}

	public final double getRadiusY() {
		return radiusY;
	}

	public final double getStartAngle() {
		return startAngle;
	}

	public final double getSweepAngle() {
		return sweepAngle;
	}

	@Override
	public String toString() {
		// Labels use the short names wR, hR, stAng and swAng, not the field names.
		return "ArcToCommand [wR=" + radiusX + ", hR=" + radiusY + ", stAng="
				+ startAngle + ", swAng=" + sweepAngle + "]";
	}
}
