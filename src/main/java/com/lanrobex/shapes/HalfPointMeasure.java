package com.lanrobex.shapes;

/**
 * A size in half points (sz, kern ...).
 */
public class HalfPointMeasure extends ColorNode {
	public String value;
}
