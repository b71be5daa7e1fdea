package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Bookmark seed atom (record type 4073): the next bookmark id of the document, an unsigned
 * 16-bit value followed by two unused bytes.
 */
public final class ColorRef extends BaseRecord {
	private final byte[] body;

	public ColorRef(final byte[] data, final int start, final int size) {
		readHeader(data, start);
		body = new byte[Math.max(0, size - 8)];
		System.arraycopy(data, start + 8, body, 0, body.length);
	}

	/**
	 * The bookmark id seed; 1, the first id, when the atom holds none.
	 */
	public final int getValue() {
		return body.length >= 2 ? ByteUtils.readUnsignedShort(body, 0) : 1;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeHeader(out);
		out.write(body);
	}
}
