package com.lanrobex.shapes;

/**
 * A record of a binary presentation kept in the EntityRegistry, such as the document container or
 * a slide container.
 */
public final class StorageEntry extends Entity<BaseRecord> {

	private BaseRecord record;

	public StorageEntry(ResourceKey key, BaseRecord record) {
		super(key);
		this.record = record;
	}

	public final BaseRecord getRecord() {
		return record;
	}
}
