package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class WrapTightData extends ColorNode {
	public Long distLeft;
	public Long distRight;
	public String wrapText;
}
