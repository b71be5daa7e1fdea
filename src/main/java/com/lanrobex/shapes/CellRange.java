/*
 * Plain mutable holder for a rectangle of cells, given by first and last column and row, all
 * public.
 */
package com.lanrobex.shapes;

public final class CellRange {
	public int firstCol;
	public int firstRow;
	public int lastCol;
	public int lastRow;

	public CellRange() {
	}

	public CellRange(final int firstCol, final int firstRow, final int lastCol, final int lastRow) {
		this.firstCol = firstCol;
		this.firstRow = firstRow;
		this.lastCol = lastCol;
		this.lastRow = lastRow;
	}
}
