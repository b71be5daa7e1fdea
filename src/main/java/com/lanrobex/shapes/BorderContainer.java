/*
 * Groups a BorderRecord and an ExtensionRecord under one container record. They are either built
 * fresh as defaults or picked out of parsed children. write always emits the generic child list,
 * so the two typed fields are only shortcuts into it.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class BorderContainer extends ContainerRecord {

	private BorderRecord margins;
	private ExtensionRecord extension;
	
	public BorderContainer() {
		recordOptions = (short) 15;
		recordType = (short) -3793;
		margins = new BorderRecord();
		addChild(margins);
		extension = new ExtensionRecord();
		addChild(extension);
	}

	/**
	 * encLen counts the 8-byte header, so children are parsed from offset + 8 for encLen - 8
	 * bytes. If a type repeats, the last one wins, and an absent type leaves its field null.
	 */
	public BorderContainer(byte[] data, int offset, int encLen) {
		readHeader(data, offset);
		childRecords = BaseRecord.parseRecords(data, offset + 8, encLen - 8);
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof BorderRecord) {
				margins = (BorderRecord) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof ExtensionRecord) {
				extension = (ExtensionRecord) childRecords[i];
			}
		}
	}
	
	@Override
	public final void write(OutputStream stream) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, stream);
	}

}
