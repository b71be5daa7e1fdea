/*
 * Parses and writes a record whose body is a run of ShapeLocks entries. The parsing constructor
 * steps past the 8-byte header and reads entries until the consumed bytes reach recordLength.
 * write buffers the header with a zero length slot, appends each entry, then patches the length as
 * the total size minus 8.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ShapeRecordList extends BaseRecord {
	public ShapeRecordList() {
		super();
		recordOptions = 0;
		recordType = (short) 0xfb1;
		records = new ShapeLocks[0];
	}

	public ShapeRecordList(byte[] data, int offset, int available) {
		super();
		readHeader(data, offset);
		final List<ShapeLocks> list = new ArrayList<ShapeLocks>();
		offset += 8;
		int available2 = 0;
		ShapeLocks sr;
		// The update clause runs after each pass of the loop body: it advances offset and the
		// running total by the size readFrom returned, then appends the entry just read.
		for (int size; available2 < recordLength; offset += size, available2 += size, list
				.add(sr)) {
			sr = new ShapeLocks();
			size = sr.readFrom(data, offset);
		}
		records = list.toArray(new ShapeLocks[list.size()]);
	}

	@Override
	public final void write(final OutputStream stream) throws IOException {
		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		ByteUtil.writeShort(recordOptions, os);
		ByteUtil.writeShort(recordType, os);
		os.write(new byte[4]);
		if (records != null && records.length > 0) {
			for (int i = 0; i != records.length; i++) {
				records[i].writeTo(os);
			}
		}
		final byte[] data = os.toByteArray();
		// An empty list gives an 8-byte record with a length of 0.
		ByteUtil.putInt(data, 4, data.length - 8);
		stream.write(data);
	}

	private ShapeLocks[] records;
}
