/*
 * An expression node that picks one of two sub-expressions by the sign of a condition, all
 * evaluated against the same variable map.
 */
package com.lanrobex.shapes;

import java.util.Map;

/**
 * <code>if(expr, a, b)</code> (return a if expr > 0, return b otherwise)
 *
 */
public final class ConditionalExpression extends Formula {
	private Expression condition;
	private Expression whenPositive;
	private Expression whenNonPositive;

	public ConditionalExpression(Expression condition, Expression whenPositive, Expression whenNonPositive) {
		this.condition = condition;
		this.whenPositive = whenPositive;
		this.whenNonPositive = whenNonPositive;
	}

	@Override
	public double evaluate(Map<String, Double> map) {
		// Only the chosen branch is evaluated. A condition of 0, a negative value or NaN selects
		// whenNonPositive, because NaN > 0 is false.
		if (condition.evaluate(map) > 0)
			return whenPositive.evaluate(map);
		else
			return whenNonPositive.evaluate(map);
	}

	@Override
	public String toString() {
		// The output has the form condition>0?a:b. For example, children that print as x, 1 and 2
		// give x>0?1:2.
		StringBuilder sb = new StringBuilder();
		sb.append(condition);
		sb.append(">0?");
		sb.append(whenPositive);
		sb.append(':');
		sb.append(whenNonPositive);
		return sb.toString();
	}
}
