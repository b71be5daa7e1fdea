package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class ShapeOutlineStyle extends ColorNode {
	public Long distL;
	public Long distR;
	public ShapeOutlineStyle wrapText;
}
