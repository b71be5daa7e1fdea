/*
 * A fixed-size record whose body is two ints, read after the header and written back in the same
 * order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class PairIntAtom extends BaseRecord {
	private int first, second;

	public PairIntAtom() {
		recordOptions = 0;
		recordType = (short) -3781;
		// 8 bytes holds two 4-byte ints. Both start at 0.
		recordLength = 8;
	}

	public PairIntAtom(byte[] src, int pos, int length) {
		readHeader(src, pos);
		this.first = ByteUtil.readInt(src, pos + 0 + 8);
		this.second = ByteUtil.readInt(src, pos + 4 + 8);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(first, out);
		writeInt(second, out);
	}
}
