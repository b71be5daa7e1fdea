package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * One row of a sheet: its cells by column, its height in twentieths of a point (the sheet's
 * default when not set) and its style.
 */
public final class Row {

	private final Worksheet sheet;
	private final int rowNum;
	private final TreeMap<Integer, Cell> cells = new TreeMap<Integer, Cell>();
	private short height = -1;
	private boolean hidden;
	private CellStyle style;

	Row(Worksheet sheet, int rowNum) {
		this.sheet = sheet;
		this.rowNum = rowNum;
	}

	public Worksheet getSheet() {
		return sheet;
	}

	public int getRowNum() {
		return rowNum;
	}

	/**
	 * The cell at column, or null when the row has none there.
	 */
	public Cell getCell(int column) {
		return cells.get(column);
	}

	/**
	 * The cell at column, made blank when the row has none there.
	 */
	public Cell createCell(int column) {
		Cell cell = cells.get(column);
		if (cell == null) {
			cell = new Cell(this, column);
			cells.put(column, cell);
		}
		return cell;
	}

	/**
	 * The cells in column order.
	 */
	public Iterator<Cell> cellIterator() {
		return cells.values().iterator();
	}

	/**
	 * The last column that holds a cell, or -1 for an empty row.
	 */
	public short getLastCellNum() {
		return cells.isEmpty() ? -1 : (short) (int) cells.lastKey();
	}

	public short getHeight() {
		return height >= 0 ? height : sheet.getDefaultRowHeight();
	}

	public void setHeight(short twips) {
		this.height = twips;
	}

	public void setHeight(float points) {
		this.height = (short) Math.round(points * 20);
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public CellStyle getRowStyle() {
		return style;
	}

	public void setStyle(CellStyle style) {
		this.style = style;
	}
}
