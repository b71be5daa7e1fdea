/*
 * Specializes the cumulative list for CharSlice nodes, growing five slots at a time and refusing
 * arrays larger than 512. It reports full once 256 slots, sentinel included, are in use.
 */
package com.lanrobex.shapes;

import java.util.Arrays;

public final class LimitedList extends CumulativeList<CharSlice> {
	@Override
	protected final int initialSize() {
		return 5;
	}

	@Override
	protected final CharSlice[] createArray(int cap) {
		Preconditions.checkArgument(cap <= 512);
		return new CharSlice[cap];
	}

	/**
	 * Adds to the last running total only, leaving earlier totals unchanged.
	 */
	public final void increment(int newLength) {
		cumulative[size - 1] += newLength;
	}

	public final boolean isFull() {
		if (size == 256) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final String toString() {
		return Arrays.toString(elements);
	}
}
