/*
 * Holds one int shape id in a record with a 4-byte body. The parsing constructor reads it from the
 * four bytes after the 8-byte header, and write emits the header and then the id.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ShapeIdRecord extends BaseRecord {
	public ShapeIdRecord() {
		super();
		recordOptions = 0x0;
		recordType = (short) 0xf9e;
		recordLength = 4;
	}

	public ShapeIdRecord(byte[] data, int offset, int available) {
		super();
		readHeader(data, offset);
		shapeId = ByteUtil.readInt(data, offset + 8);
	}

	public final int getShapeId() {
		return shapeId;
	}

	@Override
	public final void write(final OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(shapeId, stream);
	}

	public int shapeId;
}
