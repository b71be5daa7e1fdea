package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class EdgeStyle extends ColorNode {
	public String type;
	public String width;
	public String length;
}
