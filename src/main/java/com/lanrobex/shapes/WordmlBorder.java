package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class WordmlBorder extends ColorNode {
	public String val;
	public String color;
	public String themeColor;
	public String themeTint;
	public String themeShade;
	public String sz;
	public String space;
	public String shadow;
	public String frame;
}
