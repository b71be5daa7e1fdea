package com.lanrobex.shapes;

/**
 * The vertical alignment of a cell's content (vAlign).
 */
public class CellVerticalAlignment extends ColorNode {
	public String value;
}
