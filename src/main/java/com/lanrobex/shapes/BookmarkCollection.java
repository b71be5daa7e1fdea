package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Bookmark collection container (record type 2019): the bookmark id seed and the bookmarks of the
 * document.
 */
public final class BookmarkCollection extends ContainerRecord {
	private ColorRef seed;

	public BookmarkCollection(final byte[] data, final int start, final int size) {
		readHeader(data, start);
		childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		for (final BaseRecord child : childRecords) {
			if (child instanceof ColorRef && seed == null) {
				seed = (ColorRef) child;
			}
		}
	}

	/**
	 * The bookmark seed atom, or null.
	 */
	public final ColorRef getColorRef() {
		return seed;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
