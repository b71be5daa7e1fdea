package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class RunColor extends ColorNode {
	public String val;
	public String themeColor;
	public String themeTint;
	public String themeShade;
}
