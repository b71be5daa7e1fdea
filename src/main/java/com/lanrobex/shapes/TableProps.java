package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of a table read from its tblPr, by property id, and the widths of its grid
 * columns in twips.
 */
public final class TableProps extends SparsePropertySet {
	private final List<Integer> columnWidths = new ArrayList<Integer>();

	public final void setColumnWidths(List<Integer> widths) {
		columnWidths.clear();
		columnWidths.addAll(widths);
	}

	public final List<Integer> getColumnWidths() {
		return columnWidths;
	}
}
