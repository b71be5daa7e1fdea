package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class EastAsianLayoutNode extends ColorNode {
	public String id;
	public String combine;
	public String combineBrackets;
	public String vert;
	public String vertCompress;
}
