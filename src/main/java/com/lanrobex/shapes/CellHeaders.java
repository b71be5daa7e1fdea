package com.lanrobex.shapes;

/**
 * The ids of the header cells of a cell (headers).
 */
public class CellHeaders extends ColorNode {
	public String value;
}
