package com.lanrobex.shapes;

/**
 * A VML shadow element (shadow handler form).
 */
public class VmlShadow extends ColorNode {
	public String color;
	public String color2;
	public String id;
	public String matrix;
	public String obscured;
	public String offset;
	public String offset2;
	public String on;
	public String opacity;
	public String origin;
	public String type;
}
