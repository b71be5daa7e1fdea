package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * Immutable numeric value of one chart data point, the number beside StringData.
 */
public final class DataPoint2 implements Serializable {

	private final double value;

	public DataPoint2(double value) {
		this.value = value;
	}

	public final double getValue() {
		return value;
	}

	@Override
	public final int hashCode() {
		long bits = Double.doubleToLongBits(value);
		return (int) (bits ^ (bits >>> 32));
	}

	@Override
	public final boolean equals(Object obj) {
		return obj instanceof DataPoint2
				&& Double.doubleToLongBits(value) == Double.doubleToLongBits(((DataPoint2) obj).value);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
