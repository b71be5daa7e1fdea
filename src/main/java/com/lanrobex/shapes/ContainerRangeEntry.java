package com.lanrobex.shapes;

/**
 * An id range atom together with the record list that follows it.
 */
public final class ContainerRangeEntry {
	public IdRangeAtom range;
	public ContainerRecordList records;

	public ContainerRangeEntry(IdRangeAtom range, ContainerRecordList records) {
		this.range = range;
		this.records = records;
	}
}
