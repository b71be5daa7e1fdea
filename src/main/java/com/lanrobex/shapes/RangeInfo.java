package com.lanrobex.shapes;

/**
 * A range of characters: the first one and how many.
 */
public final class RangeInfo {
	public int start;
	public int count;

	public RangeInfo() {
	}

	public RangeInfo(int start, int count) {
		this.start = start;
		this.count = count;
	}
}
