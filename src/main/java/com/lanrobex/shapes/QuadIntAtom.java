/*
 * A fixed-size record holding four ints at consecutive 4-byte offsets after the header, written
 * back in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class QuadIntAtom extends BaseRecord {
	private int first, second, third, fourth;

	public QuadIntAtom() {
		recordOptions = 0;
		recordType = (short) -3789;
		// 16 bytes holds four 4-byte ints. A new instance has all four set to 0.
		recordLength = 16;
	}

	public QuadIntAtom(byte[] src, int pos, int length) {
		readHeader(src, pos);
		this.first = ByteUtil.readInt(src, pos + 0 + 8);
		this.second = ByteUtil.readInt(src, pos + 4 + 8);
		this.third = ByteUtil.readInt(src, pos + 8 + 8);
		this.fourth = ByteUtil.readInt(src, pos + 12 + 8);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		// The field order matches the byte constructor's offsets 0, 4, 8 and 12, so a parsed body
		// is written back unchanged.
		writeHeader(out);
		writeInt(first, out);
		writeInt(second, out);
		writeInt(third, out);
		writeInt(fourth, out);
	}
}
