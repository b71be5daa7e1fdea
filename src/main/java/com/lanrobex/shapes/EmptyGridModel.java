package com.lanrobex.shapes;

/**
 * The grid of a view that shows no sheet yet: no rows, columns or cells.
 */
public final class EmptyGridModel implements GridModel {

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 0;
	}

	@Override
	public int getRowCount() {
		return 0;
	}

	@Override
	public Cell getCell(int row, int col) {
		return null;
	}

	@Override
	public CellContent getCellContent(Row row, int rowNumber, int col, PaintStyle paint, DensityScaler scaler) {
		return null;
	}

	@Override
	public int getColumnWidth(int row, boolean includePadding) {
		return 0;
	}

	@Override
	public CharSequence renderRange(RangeBounds range, PaintStyle style, DensityScaler scaler) {
		return "";
	}

	@Override
	public Row getRow(int row) {
		return null;
	}

	@Override
	public int getRowHeight(int row, boolean includePadding) {
		return 0;
	}

	@Override
	public Worksheet getSheet() {
		return null;
	}

	@Override
	public boolean isRowHidden(int row) {
		return false;
	}

	@Override
	public boolean isColumnHidden(int col) {
		return false;
	}

	@Override
	public void setRowHeight(int row, int height) {
	}

	@Override
	public void setColumnWidth(int column, int width) {
	}

	@Override
	public boolean isBlank(int row, int col) {
		return true;
	}

	@Override
	public boolean isBlankCell(Row row, int col) {
		return true;
	}

	@Override
	public boolean isFrozen() {
		return false;
	}

	@Override
	public void clearCache() {
	}

	@Override
	public int getFrozenColumns() {
		return 0;
	}

	@Override
	public int getFrozenRows() {
		return 0;
	}
}
