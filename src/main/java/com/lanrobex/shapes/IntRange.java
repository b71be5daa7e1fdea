/*
 * Abstract half-open integer interval whose bounds come from subclasses, with shared tests for
 * membership, containment and overlap, and a clamp.
 */
package com.lanrobex.shapes;

// 左闭(left)右开(right)区间(range)
public abstract class IntRange {

	public abstract int getStart();

	public abstract int getEnd();
	
	public abstract void shift(int offset);

	public boolean isEmpty2() {
		return getStart() == getEnd();
	}

	public final boolean contains(int location) {
		final int start = getStart();
		final int end = getEnd();
		return location >= start && location < end;
	}

	public final boolean encloses(int otherStart, int otherEnd) {
		return getStart() <= otherStart && otherEnd <= getEnd();
	}

	public final boolean overlaps(IntRange other) {
		return this.overlaps(other.getStart(), other.getEnd());
	}

	public final boolean overlaps(int oStart, int oEnd) {
		return oStart < getEnd() && oEnd > getStart();
	}

	/**
	 * Limits a location to start..end-1. For the range 3..7, 10 becomes 6 and 1 becomes 3. On an
	 * empty range the min wins, giving end-1.
	 */
	public final int clamp(int location) {
		int l = Math.max(getStart(), location);
		l = Math.min(getEnd() - 1, l);
		return l;
	}
}
