/*
 * Keeps a type-1038 record body as an opaque byte array. write emits options, type, the array's
 * length and then the bytes; the default instance has an empty body.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteArrayRecord1038 extends BaseRecord {
	private byte[] data;

	public ByteArrayRecord1038() {
		recordOptions = 0x0;
		recordType = 1038;
		data = new byte[0];
	}

	/**
	 * @param rgData
	 *            the data
	 * @param lt
	 *            the start of the record
	 * @param len
	 *            the size
	 */
	public ByteArrayRecord1038(final byte[] rgData, final int lt, final int len) {
		readHeader(rgData, lt);
		// Clamping to the buffer means a truncated source yields a shorter body rather than an
		// exception.
		data = new byte[Math.max(0, Math.min(recordLength, rgData.length - lt - 8))];
		System.arraycopy(rgData, lt + 8, data, 0, data.length);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeShort(recordOptions, out);
		writeShort(recordType, out);
		// The length comes from the array, so it always matches the bytes written after it.
		writeInt(data.length, out);
		out.write(data);
	}
}
