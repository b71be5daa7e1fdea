package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Drawing group container (record type 1035). It wraps the drawing group's escher container,
 * which holds the blip store of the document's pictures.
 */
public final class DrawingGroupContainer extends ContainerRecord {
	private OfficeArtContainer container;

	public DrawingGroupContainer(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = new BaseRecord[0];
		// The body is one escher record, the drawing group's container.
		final OfficeArtRecordFactory reader = new OfficeArtRecordFactory();
		final Record2 record = reader.createRecord(data, start + 8);
		record.read(data, start + 8, reader);
		if (record instanceof OfficeArtContainer) {
			this.container = (OfficeArtContainer) record;
		}
	}

	public final OfficeArtContainer getContainer() {
		return this.container;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		if (this.container != null) {
			final byte[] body = this.container.toByteArray();
			writeShort(this.recordOptions, out);
			writeShort(this.recordType, out);
			writeInt(body.length, out);
			out.write(body);
			return;
		}
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
