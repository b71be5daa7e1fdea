package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class SlideShowInfoContainer extends AbstractRecord {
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
		this.children = RecordParser.parseRecords(data, start + 8, size - 8);
		for (int i = 0; i != this.children.length; ++i) {
			if (this.children[i] instanceof SlideInfoAtom) {
				this.slideInfoAtom = (SlideInfoAtom) this.children[i];
			} else if (this.children[i] instanceof CStringAtom) {
				final CStringAtom string = (CStringAtom) this.children[i];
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
	public final void writeTo(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.children, out);
	}
}
