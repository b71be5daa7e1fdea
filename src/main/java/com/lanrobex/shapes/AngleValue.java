package com.lanrobex.shapes;

/**
 * An angle in 1/60000 of a degree, so 5400000 is 90 degrees.
 */
public final class AngleValue implements Property2 {

	private final int value;

	public AngleValue(int value) {
		this.value = value;
	}

	public static AngleValue of(int value) {
		return new AngleValue(value);
	}

	public final int getValue() {
		return value;
	}

	@Override
	public final boolean isEqualTo(Property2 o) {
		return o instanceof AngleValue && ((AngleValue) o).value == value;
	}

	@Override
	public String toString() {
		return "AngleValue(" + value + ")";
	}
}
