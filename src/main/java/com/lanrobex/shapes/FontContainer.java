/*
 * Pairs a FontRecord with an ExtensionRecord inside one container, either created with defaults or
 * picked out of parsed children. Output always comes from the generic child list.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class FontContainer extends ContainerRecord {

	private FontRecord font;
	private ExtensionRecord extension;
	
	public FontContainer() {
		recordOptions = (short) 15;
		recordType = (short) -3792;
		font = new FontRecord();
		addChild(font);
		extension = new ExtensionRecord();
		addChild(extension);
	}
	
	public FontContainer(byte[] data, int offset, int encLen) {
		readHeader(data, offset);
		childRecords = BaseRecord.parseRecords(data, offset + 8, encLen - 8);
		// Children of other types are ignored; a repeated type keeps the last one, and a missing
		// type leaves its field null.
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof FontRecord) {
				font = (FontRecord) childRecords[i];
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
