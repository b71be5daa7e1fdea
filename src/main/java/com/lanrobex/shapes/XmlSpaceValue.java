package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class XmlSpaceValue extends ColorNode {
	public String space;
	public String text;
}
