/*
 * Parses a record body as a run of 6-byte entries, each a 4-byte int and then a 2-byte short, into
 * RunEntry objects. write rebuilds the header with a zero length placeholder, appends each entry's
 * count and value fields, then patches the length from the buffer size.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Array of entries.
 * 
 */
public final class EntryArrayRecord extends BaseRecord {
	public RunEntry[] entries;

	public EntryArrayRecord() {
		recordOptions = 0x0;
		recordType = (short) 4002;
		entries = new RunEntry[0];
	}

	public EntryArrayRecord(final byte[] data, final int offset,
			final int overallSize) {
		readHeader(data, offset);
		int position = offset + 8;
		int subSize = 0;

		final ArrayList<RunEntry> vals = new ArrayList<RunEntry>();

		int rgk = 0;

		short crun = 0;

		// Each pass consumes 6 bytes and the loop stops once subSize reaches recordLength. For
		// example, a length of 12 gives two entries and a length of 0 gives none.
		while (subSize < recordLength) {
			rgk = ByteUtil.readInt(data, position);
			position += 4;
			subSize += 4;
			crun = ByteUtil.readShort(data, position);
			position += 2;
			subSize += 2;
			vals.add(new RunEntry(rgk, crun));
		}
		entries = vals.toArray(new RunEntry[vals.size()]);
	}

	public final RunEntry[] getEntries() {
		return entries;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		final ByteArrayOutputStream output = new ByteArrayOutputStream();

		// Start with a record header.
		ByteUtil.writeShort(recordOptions, output);
		ByteUtil.writeShort(recordType, output);
		output.write(new byte[4]);

		if (entries != null && entries.length > 0) {
			for (int i = 0; i != entries.length; i++) {
				final RunEntry e = entries[i];
				ByteUtil.writeInt(e.count, output);
				ByteUtil.writeShort(e.value, output);
			}
		}

		final byte[] rawRec = output.toByteArray();
		// The length excludes the 8-byte header, so two entries make a 20-byte array that stores
		// 12.
		ByteUtil.putInt(rawRec, 4, rawRec.length - 8);
		out.write(rawRec);
	}
}
