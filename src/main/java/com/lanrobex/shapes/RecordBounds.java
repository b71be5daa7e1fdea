/*
 * Holds eight 32-bit integers (min and max corners, two scales and an origin) as a 32-byte body,
 * read at body offsets 0 to 28 and written back in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class RecordBounds extends BaseRecord {

	private int xMin;
	private int yMin;
	private int xMax;
	private int yMax;
	private int xScale;
	private int yScale;
	private int xOrigin;
	private int yOrigin;
	
	public RecordBounds() {
		recordOptions = (short) 0;
		recordType = (short) -3785;
		// 8 × 4 = 32, so a fresh record writes eight zeros after its header.
		recordLength = 32;
	}
	
	/**
	 * SectionContainer treats this record as its header.
	 */
	public RecordBounds(byte[] data, int offset, int len) {
		readHeader(data, offset);
		xMin = ByteUtils.getInt(data, offset + 0 + 8);
		yMin = ByteUtils.getInt(data, offset + 4 + 8);
		xMax = ByteUtils.getInt(data, offset + 8 + 8);
		yMax = ByteUtils.getInt(data, offset + 12 + 8);
		xScale = ByteUtils.getInt(data, offset + 16 + 8);
		yScale = ByteUtils.getInt(data, offset + 20 + 8);
		xOrigin = ByteUtils.getInt(data, offset + 24 + 8);
		yOrigin = ByteUtils.getInt(data, offset + 28 + 8);
	}

	@Override
	public final void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(xMin, stream);
		writeInt(yMin, stream);
		writeInt(xMax, stream);
		writeInt(yMax, stream);
		writeInt(xScale, stream);
		writeInt(yScale, stream);
		writeInt(xOrigin, stream);
		writeInt(yOrigin, stream);
	}

}
