package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Environment container (record type 1010): fonts, default text styles and the list of named
 * text styles of the document.
 */
public final class EnvironmentContainer extends ContainerRecord {
	private StyleListContainer styleList;

	public EnvironmentContainer(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof StyleListContainer) {
				this.styleList = (StyleListContainer) this.childRecords[i];
			}
		}
	}

	public final StyleListContainer getStyleList() {
		return this.styleList;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
