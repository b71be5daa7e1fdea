/*
 * Immutable double wrapper where near-zero values collapse to the shared ZERO and equality is
 * exact.
 */
package com.lanrobex.shapes;

public class DoubleProperty implements Property2 {

	public static final DoubleProperty ZERO = new DoubleProperty(0);

	private double value;

	private DoubleProperty(double v) {
		this.value = v;
	}

	public static DoubleProperty valueOf(double v) {
		// Example: valueOf(0.000004) returns ZERO, so getValue reports 0.0, while valueOf(0.00002)
		// gets its own instance.
		if (-0.00001 <= v && v <= 0.00001){
			return ZERO;
		}
		return new DoubleProperty(v);
	}

	@Override
	public final boolean isEqualTo(Property2 o) {
		if (o instanceof DoubleProperty) {
			return this.value == ((DoubleProperty)o).getValue();
		}
		return false;
	}

	public final double getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "D(" + value + ")";
	}
}
