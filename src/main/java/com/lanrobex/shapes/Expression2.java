package com.lanrobex.shapes;

/**
 * An expression of a freeform path that can be copied with the geometry holding it.
 */
public interface Expression2 extends Expression {
	Expression2 copy() throws CloneNotSupportedException;
}
