/*
 * An expression node that multiplies two sub-expressions and divides the product by a third, using
 * one variable map.
 */
package com.lanrobex.shapes;

import java.util.Map;

/**
 * <code>(a * b) / c</code>
 *
 */
public final class MulDivExpression extends Formula {
	private Expression first;
	private Expression second;
	private Expression third;

	public MulDivExpression(Expression first, Expression second, Expression third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public double evaluate(Map<String, Double> map) {
		// Operands are evaluated left to right; for example, 2, 3 and 4 give 6 / 4 = 1.5. A zero
		// divisor follows double rules: 6/0 is Infinity and 0/0 is NaN.
		return (first.evaluate(map) * second.evaluate(map)) / third.evaluate(map);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(first);
		sb.append('*');
		sb.append(second);
		sb.append('/');
		sb.append(third);
		return sb.toString();
	}
}
