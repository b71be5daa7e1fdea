package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class PTabProps extends ColorNode {
	public String alignment;
	public String leader;
	public String relativeTo;
}
