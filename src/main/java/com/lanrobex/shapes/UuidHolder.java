package com.lanrobex.shapes;

import java.util.UUID;

/**
 * The id of a style (property 2401), by which a document finds it.
 */
public final class UuidHolder implements Property2 {

	private final UUID uuid;

	public UuidHolder(UUID uuid) {
		this.uuid = uuid;
	}

	public final UUID getUuid() {
		return uuid;
	}

	@Override
	public final boolean isEqualTo(Property2 o) {
		return o instanceof UuidHolder && uuid.equals(((UuidHolder) o).uuid);
	}

	@Override
	public String toString() {
		return "Uuid(" + uuid + ")";
	}
}
