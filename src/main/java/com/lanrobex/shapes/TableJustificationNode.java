package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class TableJustificationNode extends ColorNode {
	public String val;
}
