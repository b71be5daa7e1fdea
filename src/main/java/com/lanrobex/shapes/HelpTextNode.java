package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class HelpTextNode extends ColorNode {
	public String type;
	public String value;
}
