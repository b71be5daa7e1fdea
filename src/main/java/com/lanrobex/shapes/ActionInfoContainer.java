/*
 * Builds or parses a container tagged with an event name chosen by instance: 0 gives MouseClick
 * and 1 gives MouseOver. A fresh one gets a new PaletteAtom child, a parsed one picks its
 * PaletteAtom and CStringAtom out of the children, and output comes from the child list.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ActionInfoContainer extends ContainerRecord {
	private PaletteAtom atom;
	private CStringAtom text;
	private String eventName;

	public ActionInfoContainer(final int instance) {
		// Any other instance leaves the header, name and children untouched.
		if (instance == 0 || 1 == instance) {
			this.recordOptions = 15; // rh.recVer
			this.setInstance(instance);
			this.recordType = 4082; // rh.recType
			if (instance == 0) {
				this.eventName = "MouseClick";
			} else if (1 == instance) {
				this.eventName = "MouseOver";
			}
			this.atom = new PaletteAtom();
			this.addChild(this.atom);
		}
	}

	public ActionInfoContainer(final byte[] data, final int start,
			final int size) {
		this.readHeader(data, start);
		// The instance is read as the options shifted right by 4 and cast to short; any other
		// instance leaves eventName null.
		if ((short) (this.recordOptions >> 4) == 0) {
			this.eventName = "MouseClick";
		} else if (1 == (short) (this.recordOptions >> 4)) {
			this.eventName = "MouseOver";
		}
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		if (this.childRecords.length > 0) {
			for (int i = 0; i != this.childRecords.length; ++i) {
				if (this.childRecords[i] instanceof PaletteAtom) {
					this.atom = (PaletteAtom) this.childRecords[i];
				} else if (this.childRecords[i] instanceof CStringAtom) {
					this.text = (CStringAtom) this.childRecords[i];
				}
			}
		}
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
