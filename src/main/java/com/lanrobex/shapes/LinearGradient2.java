package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class LinearGradient2 extends ColorNode {
	public Long angle;
	public String scaled;
}
