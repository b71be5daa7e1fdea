/*
 * Stores one 32-bit value as a 4-byte body; ValueContainer pairs it with a WindowSettings header.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ValueRecord extends BaseRecord {

	private int value;
	
	public ValueRecord() {
		recordOptions = (short) 0;
		recordType = (short) 11015;
		recordLength = 4;
	}
	
	public ValueRecord(byte[] data, int offset, int len) {
		readHeader(data, offset);
		value = ByteUtils.getInt(data, offset + 8);
	}

	@Override
	public final void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(value, stream);
	}

}
