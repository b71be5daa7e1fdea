/*
 * One-byte record with default type 3037. The value sits at offset + 8 when parsed and follows
 * writeHeader's output when written.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteValueRecord3037 extends BaseRecord {
	private byte value;

	public ByteValueRecord3037() {
		recordOptions = 0x0;
		recordType = 3037;
		recordLength = 1;
	}

	public ByteValueRecord3037(final byte[] data, final int offset,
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
