package com.lanrobex.shapes;

/**
 * A record of a binary presentation kept in the EntityRegistry, such as the document container or
 * a slide container.
 */
public final class StorageEntry extends Entity<RecordParser> {

	private RecordParser record;

	public StorageEntry(ResourceKey key, RecordParser record) {
		super(key);
		this.record = record;
	}

	public final RecordParser getRecord() {
		return record;
	}
}
