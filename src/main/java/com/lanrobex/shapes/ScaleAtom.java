/*
 * Atom with a 4-byte body holding one 32-bit integer, which is 1 when built new and otherwise read
 * from just after the header.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ScaleAtom extends BaseRecord {
	private int value;

	public ScaleAtom() {
		recordOptions = 0;
		recordType = (short) 11009;
		recordLength = 4;
		value = 1;
	}

	public ScaleAtom(byte[] data, int offset, int length) {
		readHeader(data, offset);
		value = ByteUtil.readInt(data, offset + 8);
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(value, out);
	}
}
