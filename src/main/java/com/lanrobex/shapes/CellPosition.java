package com.lanrobex.shapes;

/**
 * A mutable int that a method fills in for its caller: a position, or a colour being built.
 */
public final class CellPosition {
	public int index;
	public int argb;

	public CellPosition() {
	}

	public CellPosition(int index) {
		this.index = index;
	}
}
