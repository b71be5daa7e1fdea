/*
 * Holds four integer edges, left, top, right and bottom, with value equality and copying.
 */
package com.lanrobex.shapes;

public class PercentageBound extends Property {
	private int left;
	private int top;
	private int right;
	private int bottom;

	public PercentageBound(int left, int top, int right, int bottom) {
		super();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public final int getLeft() {
		return left;
	}

	public final int getTop() {
		return top;
	}

	public final int getRight() {
		return right;
	}

	public final int getBottom() {
		return bottom;
	}

	@Override
	public final String toString() {
		return "PercentageBound" + ": [ left: " + left + " top: " + top + " right: " + right + " bottom: " + bottom
				+ " ]";
	}

	@Override
	public final boolean isEqualTo(Property other) {
		// Only another PercentageBound can match, and then all four edges must be equal; null
		// gives false.
		if (!(other instanceof PercentageBound)) {
			return false;
		}

		PercentageBound op = (PercentageBound) other;
		if (left == op.left)
			if (top == op.top)
				if (right == op.right)
					if (bottom == op.bottom)
						return true;
		return false;
	}

	public final PercentageBound copy() throws CloneNotSupportedException {
		// Returns a new instance each time, even for equal values, since the ints are copied
		// directly.
		return new PercentageBound(left, top, right, bottom);
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// The clone is the result of copy, so callers get a PercentageBound without using
		// Object.clone.
		return copy();
	}

}
