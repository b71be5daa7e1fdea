/*
 * An expression node that combines three sub-expressions, evaluated against the same map, into one
 * length.
 */
package com.lanrobex.shapes;

import java.util.Map;

/**
 * Calculate the norm (modulus) of a 3D vector
 *
 */
public final class NormExpression extends Formula {
	private Expression first;
	private Expression second;
	private Expression third;

	public NormExpression(Expression first, Expression second, Expression third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public double evaluate(Map<String, Double> map) {
		double x = first.evaluate(map);
		double y = second.evaluate(map);
		double z = third.evaluate(map);
		// For example, 3, 4 and 0 give sqrt(9 + 16 + 0) = 5. A very large input can overflow its
		// square to Infinity before the root is taken.
		return Math.sqrt(x * x + y * y + z * z);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(first);
		sb.append("^2+");
		sb.append(second);
		sb.append("^2+");
		sb.append(third);
		sb.append("^2");
		return sb.toString();
	}
}
