package com.lanrobex.shapes;

/**
 * The alignment of a table or row (jc).
 */
public class TableJustification extends ColorNode {
	public String value;
}
