package com.lanrobex.shapes;

/**
 * The margins of a cell (tcMar), one width a side; a side not given is null.
 */
public class CellMargins extends ColorNode {
	public WidthElement top;
	public WidthElement bottom;
	public WidthElement left;
	public WidthElement right;
}
