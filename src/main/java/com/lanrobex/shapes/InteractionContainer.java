/*
 * Parses a container by pairing each IdRangeAtom child with a ContainerRecordList directly after
 * it into ContainerRangeEntry objects; a fresh container starts with no entries. Output is
 * produced from the child list only.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public final class InteractionContainer extends ContainerRecord {
	private ContainerRangeEntry[] entries;

	public InteractionContainer() {
		this.recordOptions = 15; // rh.recVer
		this.recordType = 4021; // rh.recType
		this.entries = new ContainerRangeEntry[0];
	}

	public InteractionContainer(final byte[] data, final int start,
			final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, this.recordLength);
		final Vector<ContainerRangeEntry> entriesVector = new Vector<ContainerRangeEntry>();
		// An unpaired atom yields no entry, and ++i skips the consumed list so it is not tested as
		// the start of another pair.
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof IdRangeAtom
					&& i + 1 < this.childRecords.length
					&& this.childRecords[i + 1] instanceof ContainerRecordList) {
				entriesVector.add(new ContainerRangeEntry(
						(IdRangeAtom) this.childRecords[i], (ContainerRecordList) this.childRecords[i + 1]));
				++i;
			}
		}
		this.entries = entriesVector.toArray(new ContainerRangeEntry[entriesVector
				.size()]);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
