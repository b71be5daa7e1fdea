/*
 * Wraps one Expression and evaluates to its absolute value, so an inner result of -3 gives 3;
 * toString prints it as abs(inner).
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class AbsFormula extends Formula
{

	public AbsFormula(Expression expression)
	{
		expr = expression;
	}

	@Override
	public double evaluate(Map<String, Double> map)
	{
		return Math.abs(expr.evaluate(map));
	}

	@Override
	public String toString()
	{
		StringBuilder stringbuilder;
		(stringbuilder = new StringBuilder()).append("abs(");
		stringbuilder.append(expr);
		stringbuilder.append(')');
		return stringbuilder.toString();
	}

	private Expression expr;
}
