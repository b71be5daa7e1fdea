package com.lanrobex.shapes;

import java.io.IOException;

/**
 * The header record of an enhanced metafile, read after its type field: size, bounds, frame,
 * signature, version, sizes and counts, reference device size; the rest of the record is
 * skipped.
 */
public final class StreamMetafileHeader extends MetafileHeader {

	/**
	 * Bytes of the fields read here, the type field included.
	 */
	private static final int READ_LENGTH = 88;

	public StreamMetafileHeader(DataReader reader) throws IOException {
		int size = reader.readInt();
		int left = reader.readInt();
		int top = reader.readInt();
		int right = reader.readInt();
		int bottom = reader.readInt();
		// bounds are inclusive
		bounds.set(left, top, right + 1, bottom + 1);
		reader.skipBytes(16 + 4 + 4 + 4 + 4 + 2 + 2 + 4 + 4 + 4 + 8 + 8);
		if (size > READ_LENGTH) {
			reader.skipBytes(size - READ_LENGTH);
		}
	}
}
