package com.lanrobex.shapes;

/**
 * A float that a method hands back through a parameter.
 */
public final class FloatRef {

	public float value;
}
