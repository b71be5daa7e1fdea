package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One named text style of a presentation document's style list: a container whose header atom
 * gives the style's label, index and bullet settings.
 */
public final class StyleEntry extends ContainerRecord {
	public StyleHeader header;

	public StyleEntry(final byte[] data, final int start, final int size) {
		readHeader(data, start);
		childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		for (int i = 0; i != childRecords.length; ++i) {
			if (childRecords[i] instanceof StyleHeader) {
				header = (StyleHeader) childRecords[i];
				break;
			}
		}
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
