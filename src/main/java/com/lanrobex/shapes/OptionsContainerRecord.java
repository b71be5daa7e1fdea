/*
 * A container record (type 1023) whose children include a TwelveByteRecord. A new one starts with
 * exactly that child, while a parsed one keeps whatever children the data holds.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class OptionsContainerRecord extends ContainerRecord {
	private TwelveByteRecord options;

	public OptionsContainerRecord() {
		recordOptions = (short) 15;
		setInstance(1);
		recordType = (short) 1023;
		options = new TwelveByteRecord();
		addChild(options);
	}

	public OptionsContainerRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		// Children span recordLength bytes starting 8 bytes past offset. If several
		// TwelveByteRecords appear, options points to the last one.
		childRecords = parseRecords(data, offset + 8, recordLength);
		for (int i = 0; i != childRecords.length; ++i) {
			if (childRecords[i] instanceof TwelveByteRecord) {
				options = (TwelveByteRecord) childRecords[i];
			}
		}
	}

	@Override
	public void write(OutputStream outputStream) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, outputStream);
	}
}
