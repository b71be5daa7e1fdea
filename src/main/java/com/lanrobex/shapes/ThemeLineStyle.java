package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class ThemeLineStyle extends ColorNode {
	public int width;
	public int fillType;
	public ArgbColor color;
	public int dashStyle;
}
