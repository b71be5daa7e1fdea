/*
 * Record of default type 14101 whose 32-byte body is two consecutive 16-byte values, each wrapped
 * in a GuidHolder. Parsing copies the 16 bytes starting 8 past offset, then the 16 after them,
 * into separate arrays. write emits writeHeader's output and then the holders in that same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ColorPairRecord extends BaseRecord {
	private GuidHolder colorOne;
	private GuidHolder colorTwo;

	public ColorPairRecord() {
		recordOptions = 0x0;
		recordType = (short) 14101;
		recordLength = 32;
		colorOne = new GuidHolder();
		colorTwo = new GuidHolder();
	}

	public ColorPairRecord(final byte[] data, final int offset,
			final int length) {
		readHeader(data, offset);
		final int idx = offset + 0 + 8;
		final byte[] colorOneBytes = new byte[16];
		System.arraycopy(data, idx, colorOneBytes, 0, colorOneBytes.length);
		colorOne = new GuidHolder(colorOneBytes);

		final byte[] colorTwoBytes = new byte[16];
		System.arraycopy(data, idx + 16, colorTwoBytes, 0, colorTwoBytes.length);
		colorTwo = new GuidHolder(colorTwoBytes);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeHeader(out);
		colorOne.write(out);
		colorTwo.write(out);
	}
}
