/*
 * A tab position with an alignment; compareTo orders stops by ascending position, so a stop at 100
 * sorts before one at 250.
 */
package com.lanrobex.shapes;

public final class TabStop implements Item, Comparable {
	public static enum Alignment {
		Left, Center, Right, Deceimal
	}

	private int position;
	private Alignment alignment;

	public TabStop(int position, Alignment alignment) {
		super();
		this.position = position;
		this.alignment = alignment;
	}

	public final int getPosition() {
		return position;
	}

	public final Alignment getAlignment() {
		return alignment;
	}

	@Override
	protected final Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public final int compareTo(Object o) {
		// The argument must be a TabStop; anything else throws ClassCastException.
		TabStop _o = (TabStop) o;
		return this.position - _o.position;
	}
}
