package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A font collection read as the document's font table: each font entity atom starts one entry,
 * and the embedded font data records after it belong to it.
 */
public class StyleListContainer extends ContainerRecord {
	private StyleEntry[] styles;

	public StyleListContainer(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		final ArrayList<StyleEntry> list = new ArrayList<StyleEntry>();
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof StyleHeader) {
				list.add(new StyleEntry((StyleHeader) this.childRecords[i]));
			} else if (this.childRecords[i] instanceof FontEmbedData && !list.isEmpty()) {
				list.get(list.size() - 1).addFace((FontEmbedData) this.childRecords[i]);
			}
		}
		this.styles = list.toArray(new StyleEntry[list.size()]);
	}

	/**
	 * The fonts in the order they were read.
	 */
	public final StyleEntry[] getStyles() {
		return this.styles;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
