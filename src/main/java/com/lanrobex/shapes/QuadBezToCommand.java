/*
 * Holds two coordinate pairs for a quadratic Bézier path command in public, mutable fields;
 * toString prints all four in constructor order.
 */
package com.lanrobex.shapes;

public final class QuadBezToCommand extends PathCommand
{
	public QuadBezToCommand(double x1, double y1, double x2, double y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	@Override
	public String toString()
	{
		return (new StringBuilder()).append("QuadBezToCommand [x1=").append(x1).append(", y1=").append(y1).append(", x2=").append(x2).append(", y2=").append(y2).append("]").toString();
	}

	public double x1;
	public double y1;
	public double x2;
	public double y2;
}
