package com.lanrobex.shapes;

/**
 * A VML skew element.
 */
public class VmlSkew extends ColorNode {
	public String ext;
	public String id;
	public String matrix;
	public String offset;
	public String on;
	public String origin;
}
