package com.lanrobex.shapes;

/**
 * A VML clippath element.
 */
public class BreakFormat extends ColorNode {
	public String path;
}
