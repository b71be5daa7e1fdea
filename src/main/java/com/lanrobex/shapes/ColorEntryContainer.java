/*
 * Wraps a container holding a CStringAtom and, when parsed, an optional IntArrayAtom, both found
 * by scanning the child list; output comes from the child list only.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ColorEntryContainer extends ContainerRecord {
	private CStringAtom text;
	private IntArrayAtom intArray;

	public ColorEntryContainer() {
		this.recordOptions = 15; // rh.recVer
		this.recordType = 1041; // rh.recType
		// A fresh container has only the string child, so intArray stays null until one is parsed.
		this.text = new CStringAtom(2);
		this.addChild(this.text);
	}

	public ColorEntryContainer(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof CStringAtom) {
				this.text = (CStringAtom) this.childRecords[i];
			} else if (this.childRecords[i] instanceof IntArrayAtom) {
				this.intArray = (IntArrayAtom) this.childRecords[i];
			}
		}
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
