package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Programmable tags container (record type 5000). It holds the named tags of a slide or of the
 * document.
 */
public final class HeaderFooterAtom extends ContainerRecord {

	public HeaderFooterAtom() {
		this.recordOptions = 15;
		this.recordType = 5000;
		this.childRecords = new BaseRecord[0];
	}

	public HeaderFooterAtom(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
	}

	/**
	 * The binary tag "___PPT9", which holds the text property extensions, or null.
	 */
	public final NamedTagRecord getEnvironment() {
		for (final BaseRecord child : this.childRecords) {
			if (child instanceof NamedTagRecord && "___PPT9".equals(((NamedTagRecord) child).getName())) {
				return (NamedTagRecord) child;
			}
		}
		return null;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
