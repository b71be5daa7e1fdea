/*
 * A fixed-size record holding three ints at consecutive 4-byte offsets after the header, written
 * back in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class TripleIntAtom extends BaseRecord {
	private int first, second, third;

	public TripleIntAtom() {
		recordOptions = 0;
		recordType = (short) -3788;
		// 12 bytes holds three 4-byte ints. A new instance has all three set to 0.
		recordLength = 12;
	}

	public TripleIntAtom(byte[] src, int pos, int length) {
		readHeader(src, pos);
		this.first = ByteUtil.readInt(src, pos + 0 + 8);
		this.second = ByteUtil.readInt(src, pos + 4 + 8);
		this.third = ByteUtil.readInt(src, pos + 8 + 8);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(first, out);
		writeInt(second, out);
		writeInt(third, out);
	}
}
