/*
 * Record of default type 1060 carrying a single body byte at offset + 8. It is written back after
 * writeHeader, and OutputStream.write keeps the low 8 bits.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteValueRecord1060 extends BaseRecord {
	private byte value;

	public ByteValueRecord1060() {
		recordOptions = 0x0;
		recordType = 1060;
		recordLength = 1;
	}

	public ByteValueRecord1060(final byte[] data, final int offset,
			final int overallSize) {
		readHeader(data, offset);
		value = data[offset + 8];
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeHeader(out);
		out.write(value);
	}
}
