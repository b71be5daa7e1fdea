package com.lanrobex.shapes;

/**
 * Where a line is cut: how many characters fit, and their width.
 */
public final class BreakResult {

	public final int index;
	public final float width;

	public BreakResult(int index, float width) {
		this.index = index;
		this.width = width;
	}
}
