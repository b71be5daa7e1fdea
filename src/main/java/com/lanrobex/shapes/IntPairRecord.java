/*
 * Record of default type 1062 whose 8-byte body is two ints. They are read in order from just
 * after the header and written back in the same order after writeHeader.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class IntPairRecord extends BaseRecord {
	private int first;
	private int second;

	public IntPairRecord() {
		recordOptions = 0x0;
		recordType = 1062;
		recordLength = 8;
	}

	public IntPairRecord(final byte[] data, final int offset,
			final int overallSize) {
		readHeader(data, offset);
		int position = offset + 0 + 8;
		first = ByteUtil.readInt(data, position);
		position += 4;
		second = ByteUtil.readInt(data, position);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(first, out);
		writeInt(second, out);
	}
}
