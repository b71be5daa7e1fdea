package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Binary tag data (record type 5003): the records kept under a programmable binary tag, such as
 * the text property extensions of "___PPT9": the outline text properties of the document, or
 * the style runs of a shape's text.
 */
public final class BinaryTagData extends ContainerRecord {

	public BinaryTagData(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
	}

	/**
	 * The outline text properties container, or null.
	 */
	public final ExRecordContainer getColorLookup() {
		for (final BaseRecord child : this.childRecords) {
			if (child instanceof ExRecordContainer) {
				return (ExRecordContainer) child;
			}
		}
		return null;
	}

	/**
	 * The style runs of a shape's text, or null.
	 */
	public final RecordGroup getStyleRuns() {
		for (final BaseRecord child : this.childRecords) {
			if (child instanceof RecordGroup) {
				return (RecordGroup) child;
			}
		}
		return null;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
