package com.lanrobex.shapes;

/**
 * The conditional formatting of a table part, as a string of twelve 0/1 flags (cnfStyle).
 */
public class CnfStyle extends ColorNode {
	public String value;
}
