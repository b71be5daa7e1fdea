package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class TabIndexNode extends ColorNode {
	public String val;
}
