/*
 * A record whose payload is one 32-bit int, read with ByteUtils.readInt and written with writeInt
 * after the header.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class IntRecord extends BaseRecord {

	private int value;

	/**
	 * A new record has type 6010, length 4 and value 0.
	 */
	public IntRecord() {
		recordOptions = (short) 0;
		recordType = (short) 6010;
		recordLength = 4;
	}

	public IntRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		value = ByteUtils.readInt(data, offset + 8);
	}

	@Override
	public void write(OutputStream outputStream) throws IOException {
		writeHeader(outputStream);
		writeInt(value, outputStream);
	}
}
