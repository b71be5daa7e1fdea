package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class EdgeInsets extends ColorNode {
	public String l;
	public String t;
	public String r;
	public String b;
}
