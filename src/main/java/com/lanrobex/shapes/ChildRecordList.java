/*
 * Parses a container and filters its children into a typed array of PropertyOption entries, while
 * write emits the full child list including records of any other type.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public final class ChildRecordList extends ContainerRecord {

	private PropertyOption[] children;
	
	public ChildRecordList() {
		recordOptions = (short) 15;
		recordType = (short) -3779;
		// A new list starts with an empty array, not null.
		children = new PropertyOption[0];
	}
	
	public ChildRecordList(byte[] data, int offset, int encLen) {
		readHeader(data, offset);
		childRecords = BaseRecord.parseRecords(data, offset + 8, encLen - 8);
		// Only PropertyOption children are kept, in their original order; other types are skipped
		// here but remain in childRecords.
		Vector<PropertyOption> c = new Vector<PropertyOption>();
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof PropertyOption) {
				c.add((PropertyOption) childRecords[i]);
			}
		}
		children = c.toArray(new PropertyOption[c.size()]);
	}
	
	@Override
	public final void write(OutputStream stream) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, stream);
	}

}
