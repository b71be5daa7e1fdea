/*
 * A record (type 1024) carrying three ints, read at 8, 12 and 16 bytes past offset and written
 * back in the same order after the header.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class TwelveByteRecord extends BaseRecord {
	private int value0;
	private int value1;
	private int value2;

	public TwelveByteRecord() {
		recordOptions = (short) 2;
		recordType = (short) 1024;
		recordLength = 12;
		// A new record has options 2, length 12 and values 0, 0 and 2.
		value2 = 2;
	}

	public TwelveByteRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		value0 = ByteUtils.readInt(data, offset + 0 + 8);
		value1 = ByteUtils.readInt(data, offset + 4 + 8);
		value2 = ByteUtils.readInt(data, offset + 8 + 8);
	}

	@Override
	public void write(OutputStream outputStream) throws IOException {
		writeHeader(outputStream);
		writeInt(value0, outputStream);
		writeInt(value1, outputStream);
		writeInt(value2, outputStream);
	}
}
