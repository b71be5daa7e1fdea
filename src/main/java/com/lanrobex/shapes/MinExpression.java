/*
 * An expression node that returns the smaller of two sub-expressions evaluated against the same
 * map.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class MinExpression extends Formula {
	private Expression first;
	private Expression second;

	public MinExpression(Expression first, Expression second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public double evaluate(Map<String, Double> map) {
		// Both operands are always evaluated, first then second. A NaN from either one makes the
		// result NaN.
		return Math.min(first.evaluate(map), second.evaluate(map));
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("min(");
		sb.append(first);
		sb.append(',');
		sb.append(second);
		sb.append(')');
		return sb.toString();
	}
}
