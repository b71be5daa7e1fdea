package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class Col extends ColorNode {
	public String w;
	public String space;
}
