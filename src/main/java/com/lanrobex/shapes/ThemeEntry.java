package com.lanrobex.shapes;

/**
 * Font entity atom (record type 4023): one font of the document's font collection, the record
 * instance being its index: the face name (32 UTF-16 chars, zero padded), the character set, the
 * embedding and type flags, and the pitch and family.
 */
public final class ThemeEntry extends StyleHeader {

	public final EntryFlags flags;

	public ThemeEntry(final byte[] data, final int start, final int size) {
		super(data, start, size);
		flags = new EntryFlags(body.length > 65 ? body[65] & 0xFF : 0, body.length > 66 ? body[66] & 0xFF : 0);
	}
}
