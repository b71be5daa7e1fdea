package com.lanrobex.shapes;

/**
 * An int value with its unit: 1 thousandths of a percent, 2 EMUs, 3 hundredths of a point; unit
 * 0 means auto (no value of its own). DEFAULT is zero EMUs, the default of margins and spacing.
 */
public final class IntProperty implements Property2 {

	public static final IntProperty ZERO = new IntProperty(0, 0);
	public static final IntProperty DEFAULT = new IntProperty(2, 0);

	private final int unit;
	private final int value;

	private IntProperty(int unit, int value) {
		this.unit = unit;
		this.value = value;
	}

	public static IntProperty of(int unit, int value) {
		if (value == 0 && unit == 2) {
			return DEFAULT;
		}
		return new IntProperty(unit, value);
	}

	public final int getUnit() {
		return unit;
	}

	public final int getValue() {
		return value;
	}

	/**
	 * The value as a length in EMU; the property must hold one (unit 2).
	 */
	public final int getEmu() {
		Preconditions.checkState(unit == 2);
		return value;
	}

	/**
	 * No unit: the size follows the text (a bullet as large as its text).
	 */
	public final boolean isAuto() {
		return unit == 0;
	}

	@Override
	public final boolean isEqualTo(Property2 o) {
		if (o instanceof IntProperty) {
			IntProperty other = (IntProperty) o;
			return unit == other.unit && value == other.value;
		}
		return false;
	}

	@Override
	public String toString() {
		return "Int(" + value + ", unit " + unit + ")";
	}
}
