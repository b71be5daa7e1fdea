package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class Numbering2 extends ColorNode {
	public String type;
	public String value;
}
