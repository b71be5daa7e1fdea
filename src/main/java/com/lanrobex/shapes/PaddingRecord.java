/*
 * Holds four padding values and a fill value as five 32-bit integers, parsed from and written to a
 * 20-byte body in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class PaddingRecord extends BaseRecord {

	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	private int paddingFill;
	
	public PaddingRecord() {
		recordOptions = (short) 0;
		recordType = (short) -3775;
		// 5 × 4 = 20 bytes, and a new record leaves all five values at zero.
		recordLength = 20;
	}
	
	public PaddingRecord(byte[] data, int offset, int len) {
		// Each field is read at its body offset plus 8 to step over the header.
		readHeader(data, offset);
		paddingLeft = ByteUtils.getInt(data, offset + 0 + 8);
		paddingTop = ByteUtils.getInt(data, offset + 4 + 8);
		paddingRight = ByteUtils.getInt(data, offset + 8 + 8);
		paddingBottom = ByteUtils.getInt(data, offset + 12 + 8);
		paddingFill = ByteUtils.getInt(data, offset + 16 + 8);
	}

	@Override
	public final void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(paddingLeft, stream);
		writeInt(paddingTop, stream);
		writeInt(paddingRight, stream);
		writeInt(paddingBottom, stream);
		writeInt(paddingFill, stream);
	}

}
