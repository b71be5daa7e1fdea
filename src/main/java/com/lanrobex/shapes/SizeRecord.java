/*
 * Stores a width and a height as two 32-bit integers in an 8-byte body, read after the header and
 * written back in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class SizeRecord extends BaseRecord {

	private int width;
	private int height;
	
	public SizeRecord() {
		recordOptions = (short) 0;
		recordType = (short) -3782;
		recordLength = 8;
	}
	
	public SizeRecord(byte[] data, int offset, int len) {
		readHeader(data, offset);
		width = ByteUtils.getInt(data, offset + 0 + 8);
		height = ByteUtils.getInt(data, offset + 4 + 8);
	}

	@Override
	public final void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(width, stream);
		writeInt(height, stream);
	}

}
