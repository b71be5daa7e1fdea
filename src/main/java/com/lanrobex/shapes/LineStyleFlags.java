package com.lanrobex.shapes;

public final class LineStyleFlags {
	public LineStyleFlags() {
	}

	public LineStyleFlags(short flags) {
		this.flags = flags;
	}

	public final void setFlag(int index, boolean state) {
		final short result = (short) (state ? (flags | index) : (flags & ~index));
		flags = result;
	}

	public final boolean isSolid() {
		return (flags & 1) != 0;
	}

	public final boolean isDashed() {
		return (flags & 2) != 0;
	}

	public final boolean isRounded() {
		return (flags & 4) != 0;
	}

	short flags;
}
