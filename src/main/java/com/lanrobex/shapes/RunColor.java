package com.lanrobex.shapes;

/**
 * The colour of a run (color): an RGB value or auto, or a theme colour with a tint or shade.
 */
public class RunColor extends ColorNode {
	public String value;
	public String themeColor;
	public String themeTint;
	public String themeShade;
}
