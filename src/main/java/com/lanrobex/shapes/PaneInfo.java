package com.lanrobex.shapes;

/**
 * Frozen panes of a sheet: how many columns and rows stay in place, and the first cell shown
 * beside them.
 */
public final class PaneInfo {

	public final boolean frozen;
	public final int frozenColumns;
	public final int frozenRows;
	public final int leftColumn;
	public final int topRow;

	public PaneInfo(int frozenColumns, int frozenRows, int leftColumn, int topRow) {
		this.frozen = frozenColumns > 0 || frozenRows > 0;
		this.frozenColumns = frozenColumns;
		this.frozenRows = frozenRows;
		this.leftColumn = leftColumn;
		this.topRow = topRow;
	}
}
