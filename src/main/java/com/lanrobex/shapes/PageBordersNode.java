package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class PageBordersNode extends ColorNode {
	public String zOrder;
	public String display;
	public String offsetFrom;
}
