package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The layout model of one table of a text range at a nesting level: its rows and their cells as
 * text spans, with the cell spans, vertical merges and borders read from the cell properties, and
 * the grid column widths (in twips) of the table properties.
 */
public final class Table extends BaseRange implements Resizable {

	/**
	 * The rows in text order.
	 */
	public final List<TableRow> rows = new ArrayList<TableRow>();

	/**
	 * The grid column widths in twips; empty when the table gives none.
	 */
	public List<Integer> columnWidths = Collections.emptyList();

	/**
	 * The layout node that lays this table out.
	 */
	public final GridLayout tableHelper;

	public final int level;

	private int cellWidth;

	public Table(int start, int end, int level) {
		super(start, end);
		this.level = level;
		this.tableHelper = new GridLayout(this);
	}

	/**
	 * Splits the table's span of the range into rows and cells, and reads the grid and the cell
	 * properties. A row or cell of no length ends the scan, so a damaged property run cannot loop.
	 */
	public final void layout(TextContent range) {
		rows.clear();
		PropertySet2 tableProperties = range.textStore.getPropertiesRange(start, level, PropertyType.tableProperties);
		if (tableProperties instanceof CellProperties2 && ((CellProperties2) tableProperties).hasValues()) {
			columnWidths = ((CellProperties2) tableProperties).getValues();
		} else {
			columnWidths = Collections.emptyList();
		}

		int pos = start;
		while (pos < end) {
			int rowLength = range.readProperty(pos, level, PropertyType.tableRowProperties);
			if (rowLength <= 0) {
				break;
			}
			int rowEnd = Math.min(pos + rowLength, end);
			TableRow row = new TableRow(this, pos, rowEnd);
			int cellPos = pos;
			while (cellPos < rowEnd) {
				int cellLength = range.readProperty(cellPos, level, PropertyType.cellProperties);
				if (cellLength <= 0) {
					break;
				}
				int cellEnd = Math.min(cellPos + cellLength, rowEnd);
				TableCell cell = new TableCell(row, cellPos, cellEnd, level);
				TableProperties cellProperties = range.getCellProperties(cellPos, level);
				cell.span = Math.max(1, cellProperties.getInt(501, 1));
				int merge = cellProperties.getInt(519, -1);
				// 0 starts a vertical merge and 1 continues it (the tcPr vMerge values).
				cell.mergesDown = merge == 0 || merge == 1;
				cell.borders = cellProperties.getBorders();
				row.cells.add(cell);
				cellPos = cellEnd;
			}
			rows.add(row);
			pos = rowEnd;
		}
	}

	public final boolean hasColumnWidths() {
		return columnWidths != null && !columnWidths.isEmpty();
	}

	public final int getRowCount() {
		return rows.size();
	}

	/**
	 * The number of grid columns: the grid's own count, or else the widest row's total span.
	 */
	public final int getColumnCount() {
		if (hasColumnWidths()) {
			return columnWidths.size();
		}
		int max = 0;
		for (TableRow row : rows) {
			int span = 0;
			for (TableCell cell : row.cells) {
				span += cell.span;
			}
			max = Math.max(max, span);
		}
		return max;
	}

	/**
	 * Forgets the row heights of the last layout, so the rows are measured again.
	 */
	public final void clearState() {
		for (TableRow row : rows) {
			row.height = 0;
		}
	}

	/**
	 * The index of the row that holds the text position, or -1.
	 */
	public final int findRow(int pos) {
		for (int i = 0; i < rows.size(); i++) {
			TableRow row = rows.get(i);
			if (pos >= row.start && pos < row.end) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The cell that holds the text position, or null.
	 */
	public final TableCell cellAt(int pos) {
		int index = findRow(pos);
		if (index == -1) {
			return null;
		}
		for (TableCell cell : rows.get(index).cells) {
			if (pos >= cell.start && pos < cell.end) {
				return cell;
			}
		}
		return null;
	}

	public final int getRowHeight(int row) {
		return rows.get(row).height;
	}

	@Override
	public final void setCellWidth(int width) {
		this.cellWidth = width;
	}

	public final int getCellWidth() {
		return cellWidth;
	}

	@Override
	public final void shift(int offset) {
		super.shift(offset);
		for (TableRow row : rows) {
			row.shift(offset);
		}
	}
}
