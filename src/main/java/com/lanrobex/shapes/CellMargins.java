package com.lanrobex.shapes;

/**
 * The margins of a cell (tcMar), one width a side; a side not given is null.
 */
public class CellMargins extends ColorNode {
	public CellBorder2 top;
	public CellBorder2 bottom;
	public CellBorder2 left;
	public CellBorder2 right;
}
