package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Font entity atom (record type 4023): one font of the document's font collection, the record
 * instance being its index: the face name (32 UTF-16 chars, zero padded), the character set, the
 * embedding and type flags, and the pitch and family.
 */
public final class ThemeEntry extends BaseRecord {

	public final EntryFlags flags;
	private final byte[] body;

	public ThemeEntry(final byte[] data, final int start, final int size) {
		readHeader(data, start);
		body = new byte[Math.max(0, size - 8)];
		System.arraycopy(data, start + 8, body, 0, body.length);
		flags = new EntryFlags(body.length > 65 ? body[65] & 0xFF : 0, body.length > 66 ? body[66] & 0xFF : 0);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeHeader(out);
		out.write(body);
	}
}
