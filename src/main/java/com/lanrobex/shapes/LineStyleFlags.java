/*
 * Stores a 16-bit set of wrap bits that is read through three testers and changed through a mask
 * setter.
 */
package com.lanrobex.shapes;

public final class LineStyleFlags {
	public LineStyleFlags() {
	}

	public LineStyleFlags(short flags) {
		this.flags = flags;
	}

	/**
	 * index is a bit mask, not a position: flags 1 with setFlag(2, true) gives 3, and setFlag(1,
	 * false) then gives 2.
	 */
	public final void setFlag(int index, boolean state) {
		final short result = (short) (state ? (flags | index) : (flags & ~index));
		flags = result;
	}

	public final boolean isCharWrap() {
		return (flags & 1) != 0;
	}

	public final boolean isWordWrap() {
		return (flags & 2) != 0;
	}

	public final boolean isOverflow() {
		return (flags & 4) != 0;
	}

	short flags;
}
