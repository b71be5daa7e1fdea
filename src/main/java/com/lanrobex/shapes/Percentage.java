/*
 * Wraps an integer percentage; of and copy reuse the shared ZERO for a zero value.
 */
package com.lanrobex.shapes;

/**
 * percent value e.g. "1 %" = 1000 "100 %" = 100000
 * 
 */
public final class Percentage extends Property {
	public static final Percentage ZERO = new Percentage(0);
	public static final Percentage HUNDRED_PERCENT = new Percentage(100000);
	private int value;

	public Percentage(int val) {
		this.value = val;
	}

	public static Percentage of(int val) {
		if (val == 0) {
			return ZERO;
		} else {
			return new Percentage(val);
		}
	}

	public final int getValue() {
		return value;
	}

	public final double getFraction() {
		// Divides by 1000, not 100000, so 50000 gives 50.0, the percent number rather than a
		// fraction from 0 to 1.
		return value / 1000.0;
	}

	@Override
	public final boolean isEqualTo(Property other) {
		// Expects another Percentage; any other Property fails this cast with ClassCastException.
		Percentage op = (Percentage) other;
		if (op.value == this.value) {
			return true;
		}
		return false;
	}

	public final Percentage copy() throws CloneNotSupportedException {
		return Percentage.of(value);
	}

	@Override
	public final String toString() {
		// The integer division drops the fraction: 12500 prints as 12%.
		return "Percentage(" + value / 1000 + "%)";
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
