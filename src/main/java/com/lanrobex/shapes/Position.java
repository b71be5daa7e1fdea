package com.lanrobex.shapes;

/**
 * The raise or lowering of text, in half points (position).
 */
public class Position extends ColorNode {
	public String value;
}
