package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class ShapeBorderStyle extends ColorNode {
	public Long distB;
	public Long distL;
	public Long distR;
	public Long distT;
	public ShapeBorderStyle wrapText;
}
