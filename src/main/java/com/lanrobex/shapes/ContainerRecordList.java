/*
 * Parses and writes a record that is a list of entries, each decoded by a TextSpecialInfo and
 * wrapped in a ContainerEntry. Parsing walks the body after the 8-byte header one entry at a time.
 * Writing puts out the header with a zero length placeholder, appends each entry's style, then
 * patches the length into the buffer.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ContainerRecordList extends BaseRecord {
	public ContainerRecordList() {
		super();
		recordOptions = 0;
		recordType = (short) 0xfb6;
		entries = new ContainerEntry[0];
	}

	public ContainerRecordList(byte[] data, int offset, int available) {
		super();
		readHeader(data, offset);
		final List<ContainerEntry> list = new ArrayList<ContainerEntry>();
		offset += 8;
		int available2 = 0;
		// Keeps reading while the bytes consumed are below recordLength, and each read reports its
		// own size, so the last entry may end past recordLength.
		for (; available2 < recordLength;) {
			final TextSpecialInfo sr = new TextSpecialInfo();
			final int size = sr.read(data, offset);
			available2 += size;
			offset += size;
			list.add(new ContainerEntry(sr));
		}
		entries = list.toArray(new ContainerEntry[list.size()]);
	}

	@Override
	public final void write(final OutputStream stream) throws IOException {
		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		ByteUtil.writeShort(recordOptions, os);
		ByteUtil.writeShort(recordType, os);
		// Four zero bytes reserve the length slot that is patched below.
		os.write(new byte[4]);
		if (entries != null && entries.length > 0) {
			for (int i = 0; i != entries.length; i++) {
				entries[i].style.write(os);
			}
		}
		final byte[] data = os.toByteArray();
		// The length excludes the 8-byte header: two 6-byte entries give 20 bytes in total and a
		// length of 12.
		ByteUtil.putInt(data, 4, data.length - 8);
		stream.write(data);
	}

	private ContainerEntry[] entries;
}
