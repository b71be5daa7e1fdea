package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Summary container (record type 1026): the bookmarks of the document.
 */
public final class SummaryContainer extends ContainerRecord {
	private BookmarkCollection bookmarks;

	public SummaryContainer(final byte[] data, final int start, final int size) {
		readHeader(data, start);
		childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		for (final BaseRecord child : childRecords) {
			if (child instanceof BookmarkCollection && bookmarks == null) {
				bookmarks = (BookmarkCollection) child;
			}
		}
	}

	/**
	 * The bookmark collection, or null.
	 */
	public final BookmarkCollection getContent() {
		return bookmarks;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
