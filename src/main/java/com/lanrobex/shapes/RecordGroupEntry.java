package com.lanrobex.shapes;

/**
 * An id range atom together with the record group that follows it.
 */
public final class RecordGroupEntry {
	public IdRangeAtom range;
	public RecordGroup group;

	public RecordGroupEntry(IdRangeAtom range, RecordGroup group) {
		this.range = range;
		this.group = group;
	}
}
