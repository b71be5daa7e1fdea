/*
 * Holds five 32-bit integers, four margins and a border width, read from and written to a record
 * body in one fixed order, so parse and write must stay in step.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class BorderRecord extends BaseRecord {

	private int marginLeft;
	private int marginTop;
	private int marginRight;
	private int marginBottom;
	private int borderWidth;
	
	public BorderRecord() {
		recordOptions = (short) 0;
		recordType = (short) -3793;
		// The body is 5 × 4 = 20 bytes, and a new instance leaves all five values at zero.
		recordLength = 20;
	}
	
	public BorderRecord(byte[] data, int offset, int len) {
		readHeader(data, offset);
		// Each field sits at its body offset plus 8, stepping over the header that readHeader
		// consumed.
		marginLeft = ByteUtils.getInt(data, offset + 0 + 8);
		marginTop = ByteUtils.getInt(data, offset + 4 + 8);
		marginRight = ByteUtils.getInt(data, offset + 8 + 8);
		marginBottom = ByteUtils.getInt(data, offset + 12 + 8);
		borderWidth = ByteUtils.getInt(data, offset + 16 + 8);
	}

	@Override
	public final void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(marginLeft, stream);
		writeInt(marginTop, stream);
		writeInt(marginRight, stream);
		writeInt(marginBottom, stream);
		writeInt(borderWidth, stream);
	}

}
