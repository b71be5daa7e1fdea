/*
 * Parses a container from bytes and pairs each IdRangeAtom child with the ShapeRecordList right
 * after it into ShapeRangeEntry objects. write uses only the child list, so the entries do not
 * affect output.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public final class ActionEntryContainer extends ContainerRecord {
	private ShapeRangeEntry[] entries;

	public ActionEntryContainer() {
		this.recordOptions = 15; // rh.recVer
		this.recordType = 4019; // rh.recType
		this.entries = new ShapeRangeEntry[10];
	}

	public ActionEntryContainer(final byte[] data, final int start,
			final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, this.recordLength);
		final Vector<ShapeRangeEntry> entriesVector = new Vector<ShapeRangeEntry>();
		// An atom that is last or not followed by a list yields no entry, and ++i skips the
		// consumed list, so children [atom, list, atom, other] give one entry.
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof IdRangeAtom
					&& i + 1 < this.childRecords.length
					&& this.childRecords[i + 1] instanceof ShapeRecordList) {
				entriesVector.add(new ShapeRangeEntry(
						(IdRangeAtom) this.childRecords[i], (ShapeRecordList) this.childRecords[i + 1]));
				++i;
			}
		}
		this.entries = entriesVector.toArray(new ShapeRangeEntry[entriesVector
				.size()]);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
