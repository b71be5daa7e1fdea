package com.lanrobex.shapes;

/**
 * An expression of a freeform path that can be copied with the geometry holding it.
 */
public interface CopyableExpression extends Expression {
	CopyableExpression copy() throws CloneNotSupportedException;
}
