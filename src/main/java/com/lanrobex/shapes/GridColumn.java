package com.lanrobex.shapes;

/**
 * One column of a table grid, its width in twips (gridCol).
 */
public class GridColumn extends ColorNode {
	public int width;
}
