/*
 * Wraps a single int in a record with a 4-byte body. The record is created empty or parsed from
 * the four bytes right after the 8-byte header, and it is written back as the header plus the
 * value.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class IntegerRecord extends BaseRecord {
	public IntegerRecord() {
		super();
		recordOptions = 0x0;
		recordType = (short) 0xfd8;
		recordLength = 4;
	}

	public IntegerRecord(byte[] data, int offset, int available) {
		super();
		readHeader(data, offset);
		value = ByteUtil.readInt(data, offset + 8);
	}

	@Override
	public final void write(final OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(value, stream);
	}

	public int value;
}
