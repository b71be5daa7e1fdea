/*
 * Mutable pair linking an int id to a long offset.
 */
package com.lanrobex.shapes;

public final class IdOffsetPair {
	public IdOffsetPair(int entryId, long entryOffset) {
		this.id = entryId;
		this.offset = entryOffset;
	}

	public int id;
	public long offset;
}
