/*
 * Evaluates (first + second) / third over a shared variable map, so 2, 4 and 3 give 2. toString
 * wraps the sum in parentheses to show that order.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class SumDivideFormula extends Formula
{

	public SumDivideFormula(Expression expression, Expression expression1, Expression expression2)
	{
		expr1 = expression;
		expr2 = expression1;
		expr3 = expression2;
	}

	@Override
	public double evaluate(Map<String, Double> map)
	{
		// Division is floating point, so a zero divisor yields Infinity or NaN instead of
		// throwing.
		return (expr1.evaluate(map) + expr2.evaluate(map)) / expr3.evaluate(map);
	}

	@Override
	public String toString()
	{
		StringBuilder stringbuilder;
		(stringbuilder = new StringBuilder()).append('(');
		stringbuilder.append(expr1);
		stringbuilder.append('+');
		stringbuilder.append(expr2);
		stringbuilder.append(')');
		stringbuilder.append('/');
		stringbuilder.append(expr3);
		return stringbuilder.toString();
	}

	private Expression expr1;
	private Expression expr2;
	private Expression expr3;
}
