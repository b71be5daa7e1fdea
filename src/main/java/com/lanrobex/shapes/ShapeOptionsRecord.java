package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A text box atom. Its body is kept as read and written back unchanged.
 */
public final class ShapeOptionsRecord extends BaseRecord {
	private byte[] body = new byte[0];

	public ShapeOptionsRecord() {
	}

	public ShapeOptionsRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		body = new byte[Math.max(0, Math.min(recordLength, data.length - offset - 8))];
		System.arraycopy(data, offset + 8, body, 0, body.length);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeShort(recordOptions, out);
		writeShort(recordType, out);
		writeInt(body.length, out);
		out.write(body);
	}
}
