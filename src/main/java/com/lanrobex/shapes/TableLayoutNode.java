package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class TableLayoutNode extends ColorNode {
	public String bottom;
	public String left;
	public String right;
	public String top;
	public String type;
}
