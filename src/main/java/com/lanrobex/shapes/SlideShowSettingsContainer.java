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
		children = RecordParser.parseRecords(data, offset + 8, length - 8);
		for (int n = 0; n != children.length; n++) {
			if (children[n] instanceof SizeRecord) {
				slideShow = (SizeRecord) children[n];
			} else if (children[n] instanceof PropertyOption) {
				settings = (PropertyOption) children[n];
			} else if (children[n] instanceof ShapeAtomGroup) {
				nameList = (ShapeAtomGroup) children[n];
			}
		}
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, children, out);
	}
}
