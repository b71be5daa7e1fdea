package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class AlphaModFixNode extends ColorNode {
	public String amount;
}
