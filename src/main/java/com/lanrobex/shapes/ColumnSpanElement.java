package com.lanrobex.shapes;

/**
 * A VML textdata element.
 */
public class ColumnSpanElement extends ColorNode {
	public String id;
}
