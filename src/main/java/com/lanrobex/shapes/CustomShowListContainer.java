/*
 * Container that parses its body into child records and keeps handles to a string atom and a page
 * index atom found among them; write emits all the children.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class CustomShowListContainer extends ContainerRecord {
	private CStringAtom showName;
	private PageIndexAtom pageIndexAtom;

	public CustomShowListContainer() {
		recordOptions = 15;
		recordType = (short) 12004;
	}

	public CustomShowListContainer(byte[] data, int offset, int length) {
		readHeader(data, offset);
		childRecords = BaseRecord.parseRecords(data, offset + 8, length - 8);
		// When several children share a type, the last one found is kept, and a type that is
		// absent leaves its handle null.
		for (int n = 0; n != childRecords.length; n++) {
			if (childRecords[n] instanceof CStringAtom) {
				showName = (CStringAtom) childRecords[n];
			} else if (childRecords[n] instanceof PageIndexAtom) {
				pageIndexAtom = (PageIndexAtom) childRecords[n];
			}
		}
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
