/*
 * Stores two 32-bit integers as an 8-byte body, first at body offset 0 and second at 4, written
 * back in that order after the header.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class PairRecord extends BaseRecord {

	private int first;
	private int second;
	
	public PairRecord() {
		recordOptions = (short) 0;
		recordType = (short) -3799;
		recordLength = 8;
	}
	
	public PairRecord(byte[] data, int offset, int len) {
		readHeader(data, offset);
		first = ByteUtils.getInt(data, offset + 0 + 8);
		second = ByteUtils.getInt(data, offset + 4 + 8);
	}

	@Override
	public final void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(first, stream);
		writeInt(second, stream);
	}

}
