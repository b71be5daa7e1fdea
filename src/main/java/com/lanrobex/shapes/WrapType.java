/*
 * Fixed wrap kinds, each recording whether text wraps around it, whether it floats over text, and
 * a side sign.
 */
package com.lanrobex.shapes;

public enum WrapType {
	Inline(false, false, 0), Square(true, false, 0), Tight(true, false, 0), 
	Through(true, false, 0), TopAndBottom(false, false, 0), LineInTextBelow(
			false, true, -1), FloatOverText(false, true, 1), UnKnown(false,
			false, 0);

	/**
	 * Only Square, Tight and Through set wrapsText; only LineInTextBelow and FloatOverText set
	 * floatsOverText.
	 */
	private boolean wrapsText = false;
	private boolean floatsOverText = false;
	private int side = 0;

	private WrapType(boolean wrapsText, boolean floatsOverText, int side) {
		this.wrapsText = wrapsText;
		this.floatsOverText = floatsOverText;
		this.side = side;
	}

	public final boolean getWrapsText() {
		return wrapsText;
	}

	public final boolean getFloatsOverText() {
		return floatsOverText;
	}

	public final int getSide() {
		return side;
	}

	/**
	 * A positive side means right, so only FloatOverText (+1) returns true here.
	 */
	public final boolean isRightSide() {
		if (side > 0)
			return true;
		return false;
	}

	/**
	 * A negative side means left, so only LineInTextBelow (-1) returns true here.
	 */
	public final boolean isLeftSide() {
		if (side < 0)
			return true;
		return false;
	}
}
