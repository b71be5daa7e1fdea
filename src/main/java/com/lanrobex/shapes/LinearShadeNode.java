package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class LinearShadeNode extends ColorNode {
	public Long angle;
	public String scaled;
}
