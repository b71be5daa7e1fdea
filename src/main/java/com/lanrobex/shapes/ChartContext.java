package com.lanrobex.shapes;

/**
 * Where a chart or picture sits on a sheet: from a cell to a cell, with offsets into each.
 * Column offsets are in 1/1024 of the column width and row offsets in 1/256 of the row height,
 * or pixels once a view has scaled the anchor.
 */
public final class ChartContext {

	public final int fromColOffset;
	public final int fromRowOffset;
	public final int toColOffset;
	public final int toRowOffset;
	public final int fromCol;
	public final int fromRow;
	public final int toCol;
	public final int toRow;

	public ChartContext(int fromColOffset, int fromRowOffset, int toColOffset, int toRowOffset,
			int fromCol, int fromRow, int toCol, int toRow) {
		this.fromColOffset = fromColOffset;
		this.fromRowOffset = fromRowOffset;
		this.toColOffset = toColOffset;
		this.toRowOffset = toRowOffset;
		this.fromCol = fromCol;
		this.fromRow = fromRow;
		this.toCol = toCol;
		this.toRow = toRow;
	}
}
