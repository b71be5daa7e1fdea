/*
 * Holds a TableStyle, a region selector in flags and a style index, and maps flags to one of the
 * style's regions, creating each missing region so repeated calls with the same flags return the
 * same object.
 */
package com.lanrobex.shapes;

public final class PropertyAccessor {
	/**
	 * store, flags and styleIndex are public and set by callers; flags must be set before
	 * getOrCreateProperty runs.
	 */
	public TableStyle store;
	public int flags;
	/** The style index read before a table style's embedded sprms. */
	public short styleIndex;

	public PropertyAccessor(final TableStyle store) {
		this.store = store;
	}

	/** Returns the region selected by flags, creating and storing it when it is missing. */
	public final TableStyle.Region2 getOrCreateProperty() {
		TableStyle.Region2 base;
		// Each case is one bit: 0 whole table, 1 last row, 2 last column, 4 first row, 8 first
		// column, 16 and 32 horizontal bands, 64 and 128 vertical bands, and 256 to 2048 corner
		// cells 0 to 3.
		switch (flags) {
		case 0:
			base = store.getWholeTable();
			if (base == null) {
				base = new TableStyle.Region2();
				store.setWholeTable(base);
			}
			break;
		case 1:
			base = store.getLastRow();
			if (base == null) {
				base = new TableStyle.Region2();
				store.setLastRow(base);
			}
			break;
		case 2:
			base = store.getLastColumn();
			if (base == null) {
				base = new TableStyle.Region2();
				store.setLastColumn(base);
			}
			break;

		case 4:
			base = store.getFirstRow();
			if (base == null) {
				base = new TableStyle.Region2();
				store.setFirstRow(base);
			}
			break;
		case 8:
			base = store.getFirstColumn();
			if (base == null) {
				base = new TableStyle.Region2();
				store.setFirstColumn(base);
			}
			break;
		case 16:
			base = store.getBand2Horizontal();
			if (base == null) {
				base = new TableStyle.Region2();
				store.setBand2Horizontal(base);
			}
			break;

		case 32:
			base = store.getBand1Horizontal();
			if (base == null) {
				base = new TableStyle.Region2();
				store.setBand1Horizontal(base);
			}
			break;
		case 64:
			base = store.getBand2Vertical();
			if (base == null) {
				base = new TableStyle.Region2();
				store.setBand2Vertical(base);
			}
			break;
		case 128:
			base = store.getBand1Vertical();
			if (base == null) {
				base = new TableStyle.Region2();
				store.setBand1Vertical(base);
			}
			break;
		case 256:
			// Corner cells are kept by position 0 to 3 in the style rather than by separate
			// setters.
			base = store.getCornerCell(0);
			if (base == null) {
				base = new TableStyle.Region2();
				store.setCornerCell(0, base);
			}
			break;
		case 512:
			base = store.getCornerCell(1);
			if (base == null) {
				base = new TableStyle.Region2();
				store.setCornerCell(1, base);
			}
			break;
		case 1024:
			base = store.getCornerCell(2);
			if (base == null) {
				base = new TableStyle.Region2();
				store.setCornerCell(2, base);
			}
			break;
		case 2048:
			base = store.getCornerCell(3);
			if (base == null) {
				base = new TableStyle.Region2();
				store.setCornerCell(3, base);
			}
			break;
		// Any other value, such as the combined bits 3, falls back to the whole-table region just
		// like 0.
		default:
			base = store.getWholeTable();
			if (base == null) {
				base = new TableStyle.Region2();
				store.setWholeTable(base);
			}
			break;
		}
		return base;
	}
}
