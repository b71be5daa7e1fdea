package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class PictureContainerRecord extends AbstractRecord {
	private CStringAtom fillBlock;
	private CStringAtom lineBlock;
	private ColorPairRecord colorBlock;

	public PictureContainerRecord() {
		options = 15;
		recordType = (short) 14100;
		fillBlock = new CStringAtom(54);
		addChild(fillBlock);

		lineBlock = new CStringAtom(55);
		addChild(lineBlock);

		colorBlock = new ColorPairRecord();
		addChild(colorBlock);
	}

	public PictureContainerRecord(final byte[] rgData, final int lt,
			final int ltt) {
		readHeader(rgData, lt);
		children = RecordParser.parseRecords(rgData, lt + 8, ltt - 8);
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof CStringAtom) {
				final CStringAtom cs = (CStringAtom) children[i];
				final CStringAtom atomAlias = cs;

				// The atom's instance number sits above the low 4 option bits.
				switch (cs.options >> 4) {
				case 0:
					fillBlock = atomAlias;
					break;
				case 1:
					lineBlock = atomAlias;
					break;
				default:
					break;
				}
			} else if (children[i] instanceof ColorPairRecord) {
				colorBlock = (ColorPairRecord) children[i];
			}
		}
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(options, recordType, children, out);
	}

}
