package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class FitTextNode extends ColorNode {
	public String value;
	public String id;
}
