/*
 * Holds an 8-byte record body of a start id and an end id, read as two ints after the header and
 * written back in that order; a new atom has both ids 0.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class IdRangeAtom extends BaseRecord {
	int startId;
	private int endId;

	public IdRangeAtom() {
		this.recordOptions = 0; // rh.recVer
		this.recordType = 4015; // rh.recType
		this.recordLength = 8; // rh.recLen
	}
	
	public IdRangeAtom(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.startId = ByteUtil.readInt(data, start + 0 + 8);
		this.endId = ByteUtil.readInt(data, start + 4 + 8);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		this.writeInt(this.startId, out);
		this.writeInt(this.endId, out);
	}
}
