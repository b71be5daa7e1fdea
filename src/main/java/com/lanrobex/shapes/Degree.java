/*
 * Wraps an integer angle in 60000ths of a degree, reusing one shared ZERO instance whenever the
 * value is zero.
 */
package com.lanrobex.shapes;

/**
 * A degree value, expressed in 60,000ths of a degree.
 */
public final class Degree extends IntValue {
	public static final Degree ZERO = new Degree(0);

	public static Degree of(int i) {
		if (i == 0) {
			return ZERO;
		}
		return new Degree(i);
	}

	public Degree(int value) {
		super(value);
	}

	@Override
	public String toString() {
		// Integer division drops fractions: 5400000 prints as Degree(90°), 30000 as Degree(0°).
		return new StringBuilder("Degree(").append(value / 60000)
				.append("°)").toString();
	}

	public final Degree copyDegree() throws CloneNotSupportedException {
		return of(value);
	}

	@Override
	public final IntValue copy() throws CloneNotSupportedException {
		return copyDegree();
	}
}
