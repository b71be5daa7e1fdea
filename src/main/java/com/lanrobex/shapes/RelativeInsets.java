package com.lanrobex.shapes;

/**
 * Insets of a rectangle relative to its size, each edge in 1/1000 of a percent (DrawingML
 * CT_RelativeRect). Positive values move the edge inwards.
 */
public final class RelativeInsets {

	private final int left;
	private final int top;
	private final int right;
	private final int bottom;

	public RelativeInsets(int left, int top, int right, int bottom) {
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

	/**
	 * Equal when all four edges match; null is never equal.
	 */
	public final boolean isEqualTo(RelativeInsets o) {
		return o != null && o.left == left && o.top == top && o.right == right && o.bottom == bottom;
	}
}
