package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class DecimalNumberNode extends ColorNode {
	public String value;
}
