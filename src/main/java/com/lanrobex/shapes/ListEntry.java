package com.lanrobex.shapes;

/**
 * A list's index atom together with the records that belong to it.
 */
public final class ListEntry {
	public IntAtom index;
	public BaseRecord[] records;

	public ListEntry(IntAtom index, BaseRecord[] records) {
		this.index = index;
		this.records = records;
	}
}
