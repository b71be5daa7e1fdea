/*
 * Parses a bitmap header, then an 18-byte block, then a pixel array whose byte count is derived
 * from the header's width, planes and height.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class BitmapData extends SerializableElement {
	private byte[] bytes;

	private PatternBitmap header;
	private int[] indices;

	public BitmapData() {
		super(505);
	}

	@Override
	public final void write(DataReader data, int size) throws IOException {
		header = new PatternBitmap(data);
		// Bits per row are rounded up to a multiple of 16 and turned into bytes: width 10 and
		// planes 1 give ((15+10)>>4)<<1 = 2.
		final long scanLineLength = ((15L + (long) header.width * header.planes) >> 4) << 1;
		final long total = scanLineLength * header.height;
		// Long arithmetic lets an oversized or negative product be rejected before the int cast.
		if (total < 0 || total > Integer.MAX_VALUE) {
			throw new IOException("Invalid bitmap size: " + total);
		}
		final int count = (int) total;
		bytes = data.readBytes(18);
		indices = data.readUnsignedBytes(count);
	}
}
