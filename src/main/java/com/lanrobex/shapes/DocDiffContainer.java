/*
 * Container pairing a string atom with one diff container, in that order. A new record builds both
 * with default arguments. Parsing reads the string atom first and gives the diff container the
 * length that remains.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class DocDiffContainer extends ContainerRecord {
	private CStringAtom diffHeader;
	private DiffContainer containerDiff;

	public DocDiffContainer() {
		recordOptions = 15;
		recordType = (short) 12012;
		diffHeader = new CStringAtom(47);
		addChild(diffHeader);
		containerDiff = new DiffContainer(0);
		addChild(containerDiff);
	}

	public DocDiffContainer(byte[] data, int offset, int length) {
		readHeader(data, offset);
		int pos = offset + 8;

		List<BaseRecord> records = new ArrayList<BaseRecord>();
		diffHeader = new CStringAtom();
		// The returned size is both the step to the diff record and the amount taken off its
		// length.
		int headerLen = diffHeader.parse(data, pos);
		pos += headerLen;
		records.add(diffHeader);
		containerDiff = new DiffContainer(data, pos, length - 8 - headerLen);
		records.add(containerDiff);
		childRecords = records.toArray(new BaseRecord[records.size()]);
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
