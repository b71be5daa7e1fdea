package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class DashStop extends ColorNode {
	public String data;
	public String spacing;
	public String items;
	public String children;
}
