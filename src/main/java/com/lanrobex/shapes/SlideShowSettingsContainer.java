/*
 * Container holding a size record, a property option and an atom group, with a typed handle to
 * each. A new container adds them in that order, with the option as an empty blob carrying
 * instance 1. Parsing takes the children from the body and picks the handles by type.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class SlideShowSettingsContainer extends ContainerRecord {
	private SizeRecord slideShow;
	private PropertyOption settings;
	private ShapeAtomGroup nameList;

	public SlideShowSettingsContainer() {
		recordOptions = 15;
		recordType = (short) -3791;
		slideShow = new SizeRecord();
		addChild(slideShow);
		settings = new PropertyOption(3);
		settings.setInstance(1);
		addChild(settings);
		nameList = new ShapeAtomGroup();
		addChild(nameList);
	}

	public SlideShowSettingsContainer(byte[] data, int offset, int length) {
		readHeader(data, offset);
		childRecords = BaseRecord.parseRecords(data, offset + 8, length - 8);
		// If a type appears more than once, the last such child is kept; a missing type leaves its
		// handle null, and write emits childRecords either way.
		for (int n = 0; n != childRecords.length; n++) {
			if (childRecords[n] instanceof SizeRecord) {
				slideShow = (SizeRecord) childRecords[n];
			} else if (childRecords[n] instanceof PropertyOption) {
				settings = (PropertyOption) childRecords[n];
			} else if (childRecords[n] instanceof ShapeAtomGroup) {
				nameList = (ShapeAtomGroup) childRecords[n];
			}
		}
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
