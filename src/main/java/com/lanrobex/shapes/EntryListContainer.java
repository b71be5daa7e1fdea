/*
 * A container that parses its child records and groups them into entries. Each entry is led by an
 * IntAtom and owns the records that follow it up to the next IntAtom. Writing emits childRecords
 * as parsed, not the entries.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public final class EntryListContainer extends ContainerRecord {
	private ListEntry[] entries;

	public EntryListContainer() {
		recordOptions = (short) 15;
		recordType = (short) -3777;
		entries = new ListEntry[0];
	}

	public EntryListContainer(byte[] src, int pos, int length) {
		readHeader(src, pos);
		// Children are parsed from pos + 8 for length - 8 bytes, so length is taken to include the
		// 8 header bytes.
		childRecords = BaseRecord.parseRecords(src, pos + 8, length - 8);
		Vector<ListEntry> list = new Vector<ListEntry>();
		for (int i = 0; i != childRecords.length; ++i) {
			if (childRecords[i] instanceof IntAtom) {
				// each IntAtom starts an entry holding all records up to the next IntAtom
				int start = i;
				int end = start + 1;
				while (end < childRecords.length) {
					if (childRecords[end] instanceof IntAtom)
						break;
					++end;
				}
				// For example, children [I, A, B, I, C] give the entries (I, [A, B]) and (I, [C]).
				// Records before the first IntAtom join no entry.
				BaseRecord[] props = new BaseRecord[end - start - 1];
				System.arraycopy(childRecords, i + 1, props, 0, props.length);
				list.add(new ListEntry((IntAtom) childRecords[i], props));
				// Skipping props.length, together with the loop's own increment, lands i on the
				// next IntAtom or past the end.
				i += props.length;
			}
		}

		entries = list.toArray(new ListEntry[list.size()]);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
