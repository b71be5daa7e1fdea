package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class PageMarginsNode extends ColorNode {
	public String top;
	public String right;
	public String bottom;
	public String left;
	public String header;
	public String footer;
	public String gutter;
}
