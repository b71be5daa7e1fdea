/*
 * Atom whose body holds two 32-bit integers at offsets 0 and 4; new atoms declare a length of 8.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class PageIndexAtom extends BaseRecord {
	private int firstValue;
	private int secondValue;

	public PageIndexAtom() {
		recordOptions = 0;
		recordType = (short) 12005;
		recordLength = 8;
	}

	/**
	 * Only this constructor sets the values, so a new atom writes two zeros.
	 */
	public PageIndexAtom(byte[] data, int offset, int length) {
		readHeader(data, offset);
		firstValue = ByteUtil.readInt(data, offset + 0 + 8);
		secondValue = ByteUtil.readInt(data, offset + 4 + 8);
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(firstValue, out);
		writeInt(secondValue, out);
	}
}
