package com.lanrobex.shapes;

/**
 * Turns an attribute string into a typed value.
 */
public abstract class TypedValueParser {
	public abstract Object parse(String value);
}
