/*
 * A record carrying five raw payload bytes, which are read after the header and written back
 * unchanged in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class FiveByteRecord extends BaseRecord {
	private byte byte0;
	private byte byte1;
	private byte byte2;
	private byte byte3;
	private byte byte4;

	/**
	 * A new record has type 6000, length 5 and all five bytes zero.
	 */
	public FiveByteRecord() {
		recordOptions = (short) 0;
		recordType = (short) 6000;
		recordLength = 5;
	}

	public FiveByteRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		// Payload bytes start 8 bytes past offset, following the header that readHeader reads.
		byte0 = data[offset + 0 + 8];
		byte1 = data[offset + 1 + 8];
		byte2 = data[offset + 2 + 8];
		byte3 = data[offset + 3 + 8];
		byte4 = data[offset + 4 + 8];
	}

	@Override
	public void write(OutputStream outputStream) throws IOException {
		writeHeader(outputStream);
		outputStream.write(byte0);
		outputStream.write(byte1);
		outputStream.write(byte2);
		outputStream.write(byte3);
		outputStream.write(byte4);
	}
}
