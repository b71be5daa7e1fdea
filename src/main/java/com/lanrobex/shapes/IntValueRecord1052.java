/*
 * Holds a record of default type 1052 with a 4-byte int body, read at offset + 8. It is written
 * back after the header produced by writeHeader.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class IntValueRecord1052 extends BaseRecord {
	private int value;

	public IntValueRecord1052() {
		recordOptions = 0x0;
		recordType = 1052;
		recordLength = 4;
	}

	public IntValueRecord1052(final byte[] data, final int offset,
			final int overallSize) {
		readHeader(data, offset);
		value = ByteUtil.readInt(data, offset + 8);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(value, out);
	}
}
