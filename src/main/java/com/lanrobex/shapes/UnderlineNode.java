package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class UnderlineNode extends ColorNode {
	public String color;
	public String themeColor;
	public String themeShade;
	public String themeTint;
	public String val;
}
