package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class TabProps extends ColorNode {
	public String leader;
	public String pos;
	public String val;
}
