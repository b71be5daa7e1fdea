/*
 * Holds a container with a SlideInfoAtom and up to two CStringAtom children told apart by
 * instance: 0 goes to firstText and 1 to secondText. A new container has instance 2 and only a
 * fresh SlideInfoAtom child, and output is written from the child list.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class SlideShowInfoContainer extends ContainerRecord {
	private SlideInfoAtom slideInfoAtom;
	private CStringAtom firstText;
	private CStringAtom secondText;

	public SlideShowInfoContainer() {
		this.recordOptions = 15; // rh.recVer
		this.setInstance(2);
		this.recordType = 4040; // rh.recType
		this.slideInfoAtom = new SlideInfoAtom();
		this.addChild(this.slideInfoAtom);
	}

	public SlideShowInfoContainer(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof SlideInfoAtom) {
				this.slideInfoAtom = (SlideInfoAtom) this.childRecords[i];
			} else if (this.childRecords[i] instanceof CStringAtom) {
				final CStringAtom string = (CStringAtom) this.childRecords[i];
				// Strings with any other instance stay in the children without a field, and a
				// later string with the same instance replaces an earlier one.
				switch ((short) (string.recordOptions >> 4)) {
				case 0:
					this.firstText = string;
					break;
				case 1:
					this.secondText = string;
					break;
				}
			}
		}
	}

	public final SlideInfoAtom getSlideInfoAtom() {
		return this.slideInfoAtom;
	}

	public final CStringAtom getFirstText() {
		return this.firstText;
	}

	public final CStringAtom getSecondText() {
		return this.secondText;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
