package com.lanrobex.shapes;

/**
 * An id range atom together with the shape record list that follows it.
 */
public final class ShapeRangeEntry {
	public IdRangeAtom range;
	public ShapeRecordList records;

	public ShapeRangeEntry(IdRangeAtom range, ShapeRecordList records) {
		this.range = range;
		this.records = records;
	}
}
