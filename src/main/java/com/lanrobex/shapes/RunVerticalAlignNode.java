package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class RunVerticalAlignNode extends ColorNode {
	public String val;
}
