/*
 * Holds a record with a 4-byte body of one int, 0 for a new atom, read right after the header and
 * written back after it.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class TimelineAtom extends BaseRecord {
	private int timeValue;
	
	public TimelineAtom() {
		this.recordOptions = 0; // rh.recVer
		this.recordType = 12010; // rh.recType
		this.recordLength = 4; // rh.recLen
	}
	
	public TimelineAtom(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.timeValue = ByteUtil.readInt(data, start + 8);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		this.writeInt(this.timeValue, out);
	}
}
