package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class StringValueNode extends ColorNode {
	public String val;
}
