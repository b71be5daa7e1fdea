package com.lanrobex.shapes;

import java.util.Map;

/**
 * A number written in a guide formula.
 */
public final class ConstantFormula extends Formula {
	private final double value;

	public ConstantFormula(double value) {
		this.value = value;
	}

	@Override
	public double evaluate(Map<String, Double> variables) {
		return value;
	}

	@Override
	public String toString() {
		return Double.toString(value);
	}
}
