/*
 * Placeholder for record types that have no class of their own: write skips the record's size
 * bytes unread, and toString names the matching WmfRecordType, or prints " null id " when none
 * matches.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class UnknownRecord extends SerializableElement {

	public UnknownRecord(int type) {
		super(type);
	}


	@Override
	public final void write(DataReader reader, int size) throws IOException {
		reader.skipBytes(size);
	}

	@Override
	public final String toString() {
		WmfRecordType rt = WmfRecordType.fromValue(type);
		return super.toString()
				+ " : "
				+ (rt == null ? " null id "
						: rt.name());
	}
}
