/*
 * A record whose body is a single int, read right after the header and written after it.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class IntAtom extends BaseRecord {
	private int value;

	public IntAtom() {
		recordOptions = 0;
		recordType = (short) -3773;
		// 4 bytes, for the one int.
		recordLength = 4;
	}

	public IntAtom(byte[] src, int pos, int length) {
		readHeader(src, pos);
		this.value = ByteUtil.readInt(src, pos + 8);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(value, out);
	}
}
