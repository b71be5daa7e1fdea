package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The footer placeholder atom of a master text box: one int.
 */
public final class HyperlinkRecord extends BaseRecord {
	public int value;

	public HyperlinkRecord() {
		recordOptions = 0;
		recordType = (short) 4090;
		recordLength = 4;
	}

	public HyperlinkRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		value = ByteUtil.readInt(data, offset + 8);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(value, out);
	}
}
