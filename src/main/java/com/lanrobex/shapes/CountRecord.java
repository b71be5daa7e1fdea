/*
 * Stores one 32-bit value as a 4-byte body, read just after the 8-byte header and written back
 * after writeHeader.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class CountRecord extends BaseRecord {

	private int value;
	
	public CountRecord() {
		recordOptions = (short) 0;
		recordType = (short) 11008;
		recordLength = 4;
	}
	
	public CountRecord(byte[] data, int offset, int len) {
		readHeader(data, offset);
		value = ByteUtils.getInt(data, offset + 8);
	}

	@Override
	public final void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(value, stream);
	}

}
