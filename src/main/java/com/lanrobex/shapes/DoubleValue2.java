package com.lanrobex.shapes;

public class DoubleValue2 implements Property2 {

	public static final DoubleValue2 ZERO = new DoubleValue2(0);

	private double value;

	private DoubleValue2(double v) {
		this.value = v;
	}

	/**
	 * Values within plus or minus 0.00001 collapse to the shared ZERO. For example,
	 * valueOf(0.000004) returns ZERO and valueOf(0.00002) returns a new instance.
	 */
	public static DoubleValue2 valueOf(double v) {
		if (-0.00001 <= v && v <= 0.00001){
			return ZERO;
		}
		return new DoubleValue2(v);
	}

	/**
	 * Compares the stored doubles exactly, with no tolerance.
	 */
	@Override
	public final boolean isEqualTo(Property2 o) {
		if (o instanceof DoubleValue2) {
			return this.value == ((DoubleValue2)o).getValue();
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
