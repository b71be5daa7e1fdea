package com.lanrobex.shapes;

/**
 * A range [start, end) of a story whose bounds can be changed in place.
 */
public class BaseRange extends IntRange {
	public int start;
	public int end;

	public BaseRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public BaseRange(BaseRange other) {
		this(other.start, other.end);
	}

	@Override
	public final int getStart() {
		return start;
	}

	@Override
	public final int getEnd() {
		return end;
	}

	@Override
	public void shift(int offset) {
		start += offset;
		end += offset;
	}

	public final boolean isEmpty() {
		return start >= end;
	}

	public final void setRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	/**
	 * Widens the range so that it also covers [start, end).
	 */
	public final void extendRange(int start, int end) {
		this.start = Math.min(this.start, start);
		this.end = Math.max(this.end, end);
	}

	public final boolean contains(int start, int end) {
		return encloses(start, end);
	}

	public final boolean intersects(IntRange other) {
		return overlaps(other);
	}

	@Override
	public String toString() {
		return "[" + start + ", " + end + ")";
	}
}
