package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Document info list container (record type 2000): the document's programmable tags and its view
 * settings.
 */
public final class DocInfoList extends ContainerRecord {
	private HeaderFooterAtom progTags;

	public DocInfoList(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		for (final BaseRecord child : this.childRecords) {
			if (child instanceof HeaderFooterAtom && this.progTags == null) {
				this.progTags = (HeaderFooterAtom) child;
			}
		}
	}

	/**
	 * The programmable tags of the document, or null.
	 */
	public final HeaderFooterAtom getSlideShowAtom() {
		return this.progTags;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
