/*
 * A container that parses its child records and keeps typed references to four kinds of them.
 * Writing passes childRecords as they are, so the typed fields are lookups into that list and add
 * no data of their own.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ShapeAtomGroup extends ContainerRecord {
	private QuadIntAtom head;
	private ShapeFlagsContainer text;
	private ChildRecordList style;
	private ListContainer options;

	/**
	 * A new group has only head and options as children. text and style stay null.
	 */
	public ShapeAtomGroup() {
		recordOptions = (short) 15;
		recordType = (short) -3798;
		head = new QuadIntAtom();
		addChild(head);
		options = new ListContainer();
		addChild(options);
	}

	public ShapeAtomGroup(byte[] src, int pos, int length) {
		readHeader(src, pos);
		childRecords = BaseRecord.parseRecords(src, pos + 8, length - 8);
		// The first matching instanceof branch decides each child's field. A repeated kind
		// overwrites the field, so the last one wins. Unmatched children live only in
		// childRecords.
		for (int i = 0; i != childRecords.length; ++i) {
			if (childRecords[i] instanceof QuadIntAtom) {
				this.head = (QuadIntAtom) childRecords[i];
			} else if (childRecords[i] instanceof ShapeFlagsContainer) {
				this.text = (ShapeFlagsContainer) childRecords[i];
			} else if (childRecords[i] instanceof ChildRecordList) {
				this.style = (ChildRecordList) childRecords[i];
			} else if (childRecords[i] instanceof ListContainer) {
				this.options = (ListContainer) childRecords[i];
			}
		}
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
