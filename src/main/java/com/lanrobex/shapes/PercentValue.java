package com.lanrobex.shapes;

/**
 * A percentage in 1/1000 of a percent: 100000 is 100 %.
 */
public final class PercentValue implements Property2 {

	public static final PercentValue ZERO = new PercentValue(0);

	/**
	 * The default miter limit of a line, 800 %.
	 */
	public static final PercentValue DEFAULT = new PercentValue(800000);

	private final int value;

	public PercentValue(int value) {
		this.value = value;
	}

	/**
	 * Zero gives the shared ZERO instance; any other value a new one.
	 */
	public static PercentValue of(int value) {
		return value == 0 ? ZERO : new PercentValue(value);
	}

	public final int getValue() {
		return value;
	}

	@Override
	public final boolean isEqualTo(Property2 o) {
		return o instanceof PercentValue && ((PercentValue) o).value == value;
	}

	@Override
	public String toString() {
		return "PercentValue(" + value + ")";
	}
}
