/*
 * Holds two ints; clone builds a new pair with the same values, and UNSET uses -1 as its first
 * value.
 */
package com.lanrobex.shapes;

public final class IntPair implements Copyable {

	public static final IntPair UNSET = new IntPair(-1, 0);

	protected int first;
	protected int second;

	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object clone() {
		return new IntPair(first, second);
	}

	public final int getSecond() {
		return second;
	}

	public final int getFirst() {
		return first;
	}

	@Override
	public final String toString() {
		return "(" + first + ", " + second + ")";
	}
}
