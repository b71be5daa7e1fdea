/*
 * Container of default type 14100 holding two CStringAtom children and a ColorPairRecord. The
 * default constructor creates them and registers each with addChild in fill, line, color order.
 * The parsing constructor parses all children after the header, then assigns the fill and line
 * atoms by instance number and the color pair by type. write hands childRecords to writeContainer,
 * so the three fields only refer to objects in that array.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class PictureContainerRecord extends ContainerRecord {
	private CStringAtom fillBlock;
	private CStringAtom lineBlock;
	private ColorPairRecord colorBlock;

	public PictureContainerRecord() {
		recordOptions = 15;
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
		// ltt is taken as the whole record size, so ltt - 8 bytes remain for the children.
		childRecords = BaseRecord.parseRecords(rgData, lt + 8, ltt - 8);
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof CStringAtom) {
				final CStringAtom cs = (CStringAtom) childRecords[i];
				final CStringAtom atomAlias = cs;

				// The atom's instance number sits above the low 4 option bits.
				switch (cs.recordOptions >> 4) {
				// If several atoms share an instance number, the last one wins, and atoms with
				// other numbers are only kept in childRecords.
				case 0:
					fillBlock = atomAlias;
					break;
				case 1:
					lineBlock = atomAlias;
					break;
				default:
					break;
				}
			} else if (childRecords[i] instanceof ColorPairRecord) {
				colorBlock = (ColorPairRecord) childRecords[i];
			}
		}
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}

}
