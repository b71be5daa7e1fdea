/*
 * Read and write interface over a sheet grid. It covers counts, cells, built cell content, sizes,
 * hidden state, blank tests and frozen panes, plus a plain-text rendering of a range and
 * clearCache for dropping built content.
 */
package com.lanrobex.shapes;

public interface GridModel {
	boolean isValid();

	int getColumnCount();

	int getRowCount();

	Cell getCell(int row, int col);

	CellContent getCellContent(Row row, int rowNumber, int col,PaintStyle paint, DensityScaler scaler);

	int getColumnWidth(int row, boolean includePadding);

	CharSequence renderRange(RangeBounds range, PaintStyle style, DensityScaler scaler);

	Row getRow(int row);

	int getRowHeight(int row, boolean includePadding);

	Worksheet getSheet();

	boolean isRowHidden(int row);
	
	boolean isColumnHidden(int col);
	
	void setRowHeight(int row, int height);
	
	void setColumnWidth(int column, int width);
	
	boolean isBlank(int row, int col);
	
	public boolean isBlankCell(Row row, int col);
	
	boolean isFrozen();
	
	void clearCache();

	int getFrozenColumns();

	int getFrozenRows();

}
