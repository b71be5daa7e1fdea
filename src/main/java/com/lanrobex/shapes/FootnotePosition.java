package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class FootnotePosition extends ColorNode {
	public String val;
}
