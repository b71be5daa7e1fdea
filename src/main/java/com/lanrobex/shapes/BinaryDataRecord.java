/*
 * Holds a record whose 132-byte body is a 4-byte id followed by exactly 128 raw bytes. The record
 * is either built zeroed or parsed from an array, and it is written back header first.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class BinaryDataRecord extends BaseRecord {
	public BinaryDataRecord() {
		super();
		recordOptions = 0;
		recordType = (short) 0x1015;
		// 132 is 4 bytes for dataId plus 128 for data.
		recordLength = 132;
		data = new byte[128];
		for (int i = 0; i != data.length; i++) {
			data[i] = 0;
		}
	}

	public BinaryDataRecord(byte[] data, int offset, int available) {
		super();
		readHeader(data, offset);
		dataId = ByteUtil.readInt(data, offset + 8);
		this.data = new byte[128];
		// Copies a fixed 128 bytes starting at offset+12, whatever recordLength says; if fewer
		// bytes remain, System.arraycopy throws.
		System.arraycopy(data, offset + 4 + 8, this.data, 0, this.data.length);
	}

	@Override
	public final void write(final OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(dataId, stream);
		stream.write(data);
	}

	private int dataId;
	private byte[] data;
}
