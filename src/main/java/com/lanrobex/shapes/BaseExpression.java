/*
 * Abstract base for expressions evaluated against a name-to-value map; copy() and clone() both
 * return whatever the subclass's duplicate() builds, so a subclass supplies copying in one method.
 */
package com.lanrobex.shapes;

import java.util.Map;

public abstract class BaseExpression implements CopyableExpression {
	@Override
	public abstract double evaluate(Map<String, Double> values);
	
	public abstract BaseExpression duplicate() throws CloneNotSupportedException;
	
	@Override
	public CopyableExpression copy() throws CloneNotSupportedException
	{
		return this.duplicate();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return this.duplicate();
	}
}
