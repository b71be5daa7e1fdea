/*
 * Container record whose parsed children are scanned for string atoms, which are sorted into
 * slide, notes and master fields by record instance, and for an ExObjRefAtom. The default
 * constructor starts with a single ExObjRefAtom child. write emits all of childRecords unchanged.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class SlidePersistContainer extends ContainerRecord
{
	public SlidePersistContainer() {
		recordOptions = 15;
		recordType = 12000;
		extInfo = new ExObjRefAtom();
		addChild(extInfo);
	}

	public SlidePersistContainer(byte[] data, int pos, int size) {
		readHeader(data, pos);
		pos += 8;

		// size includes the 8-byte header, hence size - 8.
		childRecords = BaseRecord.parseRecords(data, pos, size - 8);

		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof CStringAtom) {
				CStringAtom a = (CStringAtom) childRecords[i];
				// the record instance selects which string this is
				switch (a.recordOptions >> 4) {
					// Instances other than 0, 1 and 2 are left unassigned, but those records stay
					// in childRecords and are still written.
					case 0:
						slideAtom = a;
						break;
					case 1:
						notesAtom = a;
						break;
					case 2:
						masterAtom = a;
						break;
				}
			} else if (childRecords[i] instanceof ExObjRefAtom) {
				extInfo = (ExObjRefAtom) childRecords[i];
			}
		}
	}

	@Override
	public void write(OutputStream stream) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, stream);
	}

	private CStringAtom slideAtom;
	private CStringAtom notesAtom;
	private CStringAtom masterAtom;
	private ExObjRefAtom extInfo;
}
