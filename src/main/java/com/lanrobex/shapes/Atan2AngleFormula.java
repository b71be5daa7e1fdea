/*
 * Turns the point (x, y) given by two Expressions into a direction angle in 60000ths of a degree.
 * For x=1, y=1, atan2 gives 45 degrees, which becomes 2,700,000.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class Atan2AngleFormula extends Formula
{

	public Atan2AngleFormula(Expression expression, Expression expression1)
	{
		xExp = expression;
		yExp = expression1;
	}

	@Override
	public double evaluate(Map<String, Double> map)
	{
		double x = xExp.evaluate(map);
		double y = yExp.evaluate(map);
		// Math.atan2 returns -π to π, so results range from -10,800,000 to 10,800,000.
		return 60000D * Math.toDegrees(Math.atan2(y, x));
	}

	@Override
	public String toString()
	{
		StringBuilder stringbuilder;
		(stringbuilder = new StringBuilder()).append("actan(");
		stringbuilder.append(xExp);
		stringbuilder.append('/');
		stringbuilder.append(yExp);
		stringbuilder.append(')');
		return stringbuilder.toString();
	}

	private Expression xExp;
	private Expression yExp;
}
