/*
 * Expression that looks up its own name in the supplied map. A missing or null entry goes to
 * Preconditions.checkNotNull with a message naming the variable, so the call fails there rather
 * than on unboxing. copy and duplicate build a new instance with the same name, and toString
 * prints it.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class VariableExpression extends BaseExpression {
	private String name;
	public VariableExpression(String n) {
		this.name = n;
	}
	
	@Override
	public final double evaluate(Map<String, Double> values) {
		// The looked-up Double is unboxed only after checkNotNull has accepted it.
		return Preconditions.checkNotNull(values.get(name), "No such value : %s", new Object[]{name}).doubleValue();
	}

	@Override
	public final String toString() {
		return String.valueOf(name);
	}
	
	private VariableExpression copyName() throws CloneNotSupportedException
	{
        VariableExpression tmpObject = new VariableExpression(new String(this.name));
        
        return tmpObject;
	}
	
	@Override
	public final CopyableExpression copy() throws CloneNotSupportedException {
		return this.copyName();
	}
	
	@Override
	public final BaseExpression duplicate() throws CloneNotSupportedException {
		return this.copyName();
	}
}
