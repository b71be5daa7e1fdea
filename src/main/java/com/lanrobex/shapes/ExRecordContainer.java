/*
 * Parses a container whose children pair an IdRangeAtom with the RecordGroup right after it, so
 * findEntry can look a group up by instance and start id. Output is written from the child list,
 * not from the entries.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public final class ExRecordContainer extends ContainerRecord {
	private RecordGroupEntry[] entries;

	public ExRecordContainer() {
		this.recordOptions = 15; // rh.recVer
		this.recordType = 4014;  // rh.recType
		this.entries = new RecordGroupEntry[0];
	}
	
	public ExRecordContainer(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, this.recordLength);
		final Vector<RecordGroupEntry> entriesVector = new Vector<RecordGroupEntry>();
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof IdRangeAtom
					&& i + 1 < this.childRecords.length
					&& this.childRecords[i + 1] instanceof RecordGroup) {
				entriesVector.add(new RecordGroupEntry((IdRangeAtom) this.childRecords[i],
						(RecordGroup) this.childRecords[i + 1]));
				++i;
			}
		}
		this.entries = entriesVector.toArray(new RecordGroupEntry[entriesVector.size()]);
	}

	/**
	 * Returns the group of the first entry whose range atom has the given instance (options
	 * shifted right by 4) and start id, or null when nothing matches or there are no entries.
	 */
	public final RecordGroup findEntry(final int instance, final int id) {
		if (this.entries == null || this.entries.length <= 0) {
			return null;
		}
		for (int i = 0; i != this.entries.length; ++i) {
			final IdRangeAtom atom = this.entries[i].range;
			if (instance == (short) (atom.recordOptions >> 4) && id == atom.startId) {
				return this.entries[i].group;
			}
		}
		return null;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
