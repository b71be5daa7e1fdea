package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class StatusTextNode extends ColorNode {
	public String type;
	public String value;
}
