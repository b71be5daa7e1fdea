package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class ShadingNode extends ColorNode {
	public String color;
	public String fill;
	public String themeColor;
	public String themeFill;
	public String themeFillShade;
	public String themeFillTint;
	public String themeShade;
	public String themeTint;
	public String val;
}
