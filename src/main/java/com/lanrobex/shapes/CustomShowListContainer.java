package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class CustomShowListContainer extends ContainerRecord {
	private CStringAtom showName;
	private PageIndexAtom pageIndexAtom;

	public CustomShowListContainer() {
		recordOptions = 15;
		recordType = (short) 12004;
	}

	public CustomShowListContainer(byte[] data, int offset, int length) {
		readHeader(data, offset);
		children = RecordParser.parseRecords(data, offset + 8, length - 8);
		for (int n = 0; n != children.length; n++) {
			if (children[n] instanceof CStringAtom) {
				showName = (CStringAtom) children[n];
			} else if (children[n] instanceof PageIndexAtom) {
				pageIndexAtom = (PageIndexAtom) children[n];
			}
		}
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, children, out);
	}
}
