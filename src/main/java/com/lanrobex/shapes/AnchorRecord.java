package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The date placeholder atom of a master text box: one int.
 */
public final class AnchorRecord extends BaseRecord {
	public int value;

	public AnchorRecord() {
		recordOptions = 0;
		recordType = (short) 4088;
		recordLength = 4;
	}

	public AnchorRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		value = ByteUtil.readInt(data, offset + 8);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(value, out);
	}
}
