package com.lanrobex.shapes;

/**
 * A cell reference read leniently: valid tells whether the text was one, and row and column
 * are then 1-based.
 */
public final class CellRef {

	public final boolean valid;
	public final int row;
	public final int column;

	public CellRef(String ref) {
		CellReference parsed = null;
		try {
			parsed = new CellReference(ref);
		} catch (IllegalArgumentException e) {
			// not a reference: valid stays false
		}
		valid = parsed != null;
		row = parsed != null ? parsed.getRow() + 1 : 0;
		column = parsed != null ? parsed.getColumn() + 1 : 0;
	}
}
