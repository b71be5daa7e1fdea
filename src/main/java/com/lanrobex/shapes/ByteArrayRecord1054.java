/*
 * Keeps a type-1054 record body as opaque bytes copied from just after the 8-byte header. write
 * regenerates the header, with the array length as the length field, then appends the body.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteArrayRecord1054 extends BaseRecord {
	private byte[] data;

	public ByteArrayRecord1054() {
		recordOptions = 0x0;
		recordType = 1054;
		data = new byte[0];
	}

	public ByteArrayRecord1054(final byte[] rgData, final int offset, final int overallSize) {
		readHeader(rgData, offset);
		// Same rule as the other raw-body records: at most recordLength bytes, never more than the
		// buffer holds.
		data = new byte[Math.max(0, Math.min(recordLength, rgData.length - offset - 8))];
		System.arraycopy(rgData, offset + 8, data, 0, data.length);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeShort(recordOptions, out);
		writeShort(recordType, out);
		writeInt(data.length, out);
		out.write(data);
	}
}
