package com.lanrobex.shapes;

/**
 * A rectangle in whole units, given by its edges.
 */
public class Rect2 {
	public final int left;
	public final int top;
	public final int right;
	public final int bottom;

	public Rect2(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public final int getX() {
		return left;
	}

	public final int getY() {
		return top;
	}

	public final int getLeft() {
		return left;
	}

	public final int getTop() {
		return top;
	}

	public final int getWidth() {
		return right - left;
	}

	public final int getHeight() {
		return bottom - top;
	}

	@Override
	public String toString() {
		return "Rect2 [" + left + ", " + top + ", " + right + ", " + bottom + "]";
	}
}
