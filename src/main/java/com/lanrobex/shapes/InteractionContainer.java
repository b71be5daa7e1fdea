package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public final class InteractionContainer extends AbstractRecord {
	private ContainerRangeEntry[] entries;

	public InteractionContainer() {
		this.recordOptions = 15; // rh.recVer
		this.recordType = 4021; // rh.recType
		this.entries = new ContainerRangeEntry[0];
	}

	public InteractionContainer(final byte[] data, final int start,
			final int size) {
		this.readHeader(data, start);
		this.children = RecordParser.parseRecords(data, start + 8, this.recordLength);
		final Vector<ContainerRangeEntry> entriesVector = new Vector<ContainerRangeEntry>();
		for (int i = 0; i != this.children.length; ++i) {
			if (this.children[i] instanceof IdRangeAtom
					&& this.children[i + 1] instanceof ContainerRecordList) {
				entriesVector.add(new ContainerRangeEntry(
						(IdRangeAtom) this.children[i], (ContainerRecordList) this.children[i + 1]));
				++i;
			}
		}
		this.entries = entriesVector.toArray(new ContainerRangeEntry[entriesVector
				.size()]);
	}

	@Override
	public final void writeTo(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.children, out);
	}
}
