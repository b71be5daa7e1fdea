/*
 * Groups a WindowSettings header with a ValueRecord in one container, created with defaults or
 * picked from parsed children. write emits the raw child list rather than these two fields.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ValueContainer extends ContainerRecord {

	private WindowSettings header;
	private ValueRecord value;
	
	public ValueContainer() {
		recordOptions = (short) 15;
		recordType = (short) 11014;
		header = new WindowSettings();
		addChild(header);
		value = new ValueRecord();
		addChild(value);
	}
	
	public ValueContainer(byte[] data, int offset, int encLen) {
		readHeader(data, offset);
		childRecords = BaseRecord.parseRecords(data, offset + 8, encLen - 8);
		// Other child types are skipped; a repeated type keeps the last one, and a missing one
		// leaves its field null.
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof WindowSettings) {
				header = (WindowSettings) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof ValueRecord) {
				value = (ValueRecord) childRecords[i];
			}
		}
	}
	
	@Override
	public final void write(OutputStream stream) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, stream);
	}

}
