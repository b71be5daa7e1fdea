package com.lanrobex.shapes;

/**
 * A tab stop or a tab character: the alignment (val), the leader and the position, kept as strings
 * (null when absent).
 */
public class Tab extends ColorNode {
	public String value;
	public String leader;
	public String position;
}
