/*
 * Stores one arc segment of a shape path as a bounding rectangle plus a start angle and a sweep
 * angle, fixed at construction and exposed through getters, with no drawing logic of its own.
 */
package com.lanrobex.shapes;

public class RectArcToCommand extends ShapePathCommand {

	/**
	 * Set only by the constructor and never changed, so a command kept in a path reads the same
	 * every time.
	 */
	private double xR;
	private double yR;
	private double wR;
	private double hR;
	private double stAng;
	private double swAng;

	public RectArcToCommand(double xR, double yR, double wR, double hR,
			double stAng, double swAng) {
		this.xR = xR;
		this.yR = yR;
		this.wR = wR;
		this.hR = hR;
		this.stAng = stAng;
		this.swAng = swAng;
	}

	/**
	 * The rectangle's left bound
	 */
	public final double getBoxX() {
		return this.xR;
	}

	/**
	 * The rectangle's top bound
	 */
	public final double getBoxY() {
		return this.yR;
	}

	/**
	 * The rectangle's width
	 */
	public final double getBoxWidth() {
		return this.wR;
	}

	/** The rectangle's height */
	public final double getBoxHeight() {
		return this.hR;
	}

	/**
	 * The starting angle.
	 */
	public final double getStartAngle() {
		return this.stAng;
	}

	/**
	 * The sweep angle.
	 */
	public final double getSweepAngle() {
		return this.swAng;
	}

	@Override
	public String toString() {
		// Uses the field names rather than the getter names, e.g. "RectArcToCommand [xR=0.0,
		// yR=0.0, wR=10.0, ...]".
		return "RectArcToCommand [xR=" + this.xR + ", yR=" + this.yR + ", wR="
				+ this.wR + ", hR=" + this.hR + ", stAng=" + this.stAng
				+ ", swAng=" + this.swAng + "]";
	}
}
