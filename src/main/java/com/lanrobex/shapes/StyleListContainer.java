package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The list of named text styles of the document; each style is one child entry.
 */
public final class StyleListContainer extends ContainerRecord {
	private StyleEntry[] styles;

	public StyleListContainer(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		final ArrayList<StyleEntry> list = new ArrayList<StyleEntry>();
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof StyleEntry) {
				list.add((StyleEntry) this.childRecords[i]);
			}
		}
		this.styles = list.toArray(new StyleEntry[list.size()]);
	}

	/**
	 * The styles in the order they were read.
	 */
	public final StyleEntry[] getStyles() {
		return this.styles;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
