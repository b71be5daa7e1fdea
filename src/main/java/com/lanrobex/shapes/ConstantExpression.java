/*
 * Expression that ignores the value map and returns the number fixed at construction. copy and
 * duplicate both build a new instance holding the same number, and toString prints it.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class ConstantExpression extends BaseExpression {
	private double value;
	
	public ConstantExpression(double v) {
		value = v;
	}
	
	@Override public final double evaluate(Map<String, Double> values) {
		return value;
	}
	
	@Override public final String toString() {
		return String.valueOf(value);
	}
	
	private ConstantExpression copyValue() throws CloneNotSupportedException
	{
        ConstantExpression tmpObject = new ConstantExpression(this.value);

        return tmpObject;
	}
	
	@Override
	public final CopyableExpression copy() throws CloneNotSupportedException
	{
		return this.copyValue();
	}
	
	@Override
	public final BaseExpression duplicate() throws CloneNotSupportedException {
		return this.copyValue();
	}
}
