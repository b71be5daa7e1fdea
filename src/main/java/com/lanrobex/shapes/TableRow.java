package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a laid-out table: its cells in order and the layout that places them.
 */
public final class TableRow extends BaseRange {
	public final List<TableCell> cells = new ArrayList<TableCell>();
	public final RowLayout rowHelper;
	public final Table table;
	/** Least height, in twips. */
	public int height;

	public TableRow(Table table, int start, int end) {
		super(start, end);
		this.table = table;
		this.rowHelper = new RowLayout(this);
	}

	@Override
	public final void shift(int offset) {
		super.shift(offset);
		for (TableCell cell : cells) {
			cell.shift(offset);
		}
	}
}
