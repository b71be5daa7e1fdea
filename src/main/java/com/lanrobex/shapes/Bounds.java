package com.lanrobex.shapes;

/**
 * A rectangle read from an element's l, t, r and b attributes, kept as written (null when absent).
 */
public class Bounds extends ColorNode {
	public String left;
	public String top;
	public String right;
	public String bottom;
}
