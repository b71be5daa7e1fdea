package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class ListItemProps extends ColorNode {
	public String displayText;
	public String value2;
}
