/*
 * Record of default type 1058 whose 8-byte body is an int followed by two shorts, at 8, 12 and 14
 * past the record start. write emits writeHeader's output and then the three fields in that order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class IntShortPairRecord extends BaseRecord {
	private int value;
	private short first;
	private short second;

	public IntShortPairRecord() {
		recordOptions = 0;
		recordType = 1058;
		recordLength = 8;
	}

	public IntShortPairRecord(final byte[] data, final int offset, final int overallSize) {
		readHeader(data, offset);
		int position = offset + 0 + 8;
		value = ByteUtil.readInt(data, position);
		position += 4;
		first = ByteUtil.readShort(data, position);
		position += 2;
		second = ByteUtil.readShort(data, position);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(value, out);
		writeShort(first, out);
		writeShort(second, out);
	}
}
