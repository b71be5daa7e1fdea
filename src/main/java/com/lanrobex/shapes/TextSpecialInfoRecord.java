package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Text special info atom (record type 4010) of a text box: runs of characters, each a count and
 * its special information (spelling, language, bidi ...).
 */
public final class TextSpecialInfoRecord extends BaseRecord {

	private final List<ShapeStyleEntry> entries = new ArrayList<ShapeStyleEntry>();

	public TextSpecialInfoRecord() {
		recordType = (short) 4010;
	}

	public TextSpecialInfoRecord(final byte[] data, final int start, final int size) {
		readHeader(data, start);
		int pos = start + 8;
		final int end = Math.min(pos + recordLength, data.length);
		while (pos + 8 <= end) {
			final int count = ByteUtil.readInt(data, pos);
			final TextSpecialInfo info = new TextSpecialInfo();
			pos += 4 + info.read(data, pos + 4);
			entries.add(new ShapeStyleEntry(count, info));
		}
	}

	public final void addEntry(final ShapeStyleEntry entry) {
		entries.add(entry);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (final ShapeStyleEntry entry : entries) {
			ByteUtil.writeInt(entry.count, body);
			entry.style.write(body);
		}
		recordLength = body.size();
		writeHeader(out);
		body.writeTo(out);
	}
}
