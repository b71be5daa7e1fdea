package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class TableRowPropertiesChange extends ColorNode {
	public String author;
	public String date;
	public String id;
}
