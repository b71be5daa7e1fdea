package com.lanrobex.shapes;

/**
 * An index record together with the sheet container that follows it.
 */
public final class NamedStyle {
	public IndexRecord index;
	public SheetContainer sheet;

	public NamedStyle(IndexRecord index, SheetContainer sheet) {
		this.index = index;
		this.sheet = sheet;
	}
}
