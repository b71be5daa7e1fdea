/*
 * Multiplies one Expression by the cosine of the direction of the point (x, y). It works in
 * radians directly, with no 60000ths-of-a-degree step. This gives multiplier * x / hypot(x, y)
 * whenever the point is not the origin.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class CosAtan2ProductFormula extends Formula
{

	public CosAtan2ProductFormula(Expression expression, Expression expression1, Expression expression2)
	{
		multiplier = expression;
		xOperand = expression1;
		yOperand = expression2;
	}

	@Override
	public double evaluate(Map<String, Double> map)
	{
		double factor = multiplier.evaluate(map);
		double x = xOperand.evaluate(map);
		double y = yOperand.evaluate(map);
		// With multiplier 10, x=3 and y=4, the cosine is 0.6 and the result is 6. At x=y=0, atan2
		// returns 0, so the result is the multiplier itself.
		return factor * Math.cos(Math.atan2(y, x));
	}

	@Override
	public String toString()
	{
		StringBuilder stringbuilder;
		(stringbuilder = new StringBuilder()).append(multiplier);
		stringbuilder.append("*cos(");
		stringbuilder.append("actan(");
		stringbuilder.append(xOperand);
		stringbuilder.append('/');
		stringbuilder.append(yOperand);
		stringbuilder.append("))");
		return stringbuilder.toString();
	}

	private Expression multiplier;
	private Expression xOperand;
	private Expression yOperand;
}
