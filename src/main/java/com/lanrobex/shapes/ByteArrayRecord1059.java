/*
 * Stores a record with default type 1059 whose body is kept unparsed. write rebuilds its header
 * from the stored options and type and the current array length.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteArrayRecord1059 extends BaseRecord {
	private byte[] data;

	public ByteArrayRecord1059() {
		recordOptions = 0x0;
		recordType = 1059;
		data = new byte[0];
	}

	public ByteArrayRecord1059(final byte[] data, final int offset,
			final int overallSize) {
		readHeader(data, offset);
		// Zero is the floor, so an offset past the end produces an empty body instead of a
		// negative array size.
		this.data = new byte[Math.max(0, Math.min(recordLength, data.length - offset - 8))];
		System.arraycopy(data, offset + 8, this.data, 0, this.data.length);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeShort(recordOptions, out);
		writeShort(recordType, out);
		writeInt(data.length, out);
		out.write(data);
	}
}
