/*
 * Multiplies one Expression by the cosine of an angle Expression. The angle is turned into
 * degrees, then into radians, before Math.cos is applied.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class CosAngleProductFormula extends Formula
{

	public CosAngleProductFormula(Expression expression, Expression expression1)
	{
		multiplier = expression;
		angle = expression1;
	}

	@Override
	public double evaluate(Map<String, Double> map)
	{
		// With factor 10 and angle 3,600,000, the angle is 60 degrees, cos gives 0.5, and the
		// result is 5.
		double factor = multiplier.evaluate(map);
		double angleValue = angle.evaluate(map);
		// angle is in 60000ths of a degree
		return factor * Math.cos(Math.toRadians(angleValue / 60000D));
	}

	@Override
	public String toString()
	{
		StringBuilder stringbuilder;
		(stringbuilder = new StringBuilder()).append(multiplier);
		stringbuilder.append("*cos(");
		stringbuilder.append(angle);
		stringbuilder.append(')');
		return stringbuilder.toString();
	}

	private Expression multiplier;
	private Expression angle;
}
