/*
 * Float wrapper whose private constructor is used only by ZERO, so ZERO is the only instance;
 * equality compares the floats with ==.
 */
package com.lanrobex.shapes;

public final class FloatValue implements Property2 {

	public static final FloatValue ZERO = new FloatValue(0);

	private float value;

	private FloatValue(float v) {
		this.value = v;
	}

	@Override
	public final boolean isEqualTo(Property2 o) {
		if (o instanceof FloatValue) {
			return this.value == ((FloatValue)o).value;
		}
		return false;
	}

	public final float getValue() {
		return value;
	}

	@Override
	public final String toString() {
		return "Float(" + value + ")";
	}
}
