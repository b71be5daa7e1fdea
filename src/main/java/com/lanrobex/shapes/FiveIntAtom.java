/*
 * A fixed-size record holding five ints, read at consecutive 4-byte offsets after the header and
 * written back in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class FiveIntAtom extends BaseRecord {
	private int first, second, third, fourth, fifth;

	public FiveIntAtom() {
		recordOptions = 0;
		recordType = (short) -3776;
		// 20 bytes holds five 4-byte ints. A new instance has all five set to 0.
		recordLength = 20;
	}

	public FiveIntAtom(byte[] src, int pos, int length) {
		readHeader(src, pos);
		this.first = ByteUtil.readInt(src, pos + 0 + 8);
		this.second = ByteUtil.readInt(src, pos + 4 + 8);
		this.third = ByteUtil.readInt(src, pos + 8 + 8);
		this.fourth = ByteUtil.readInt(src, pos + 12 + 8);
		this.fifth = ByteUtil.readInt(src, pos + 16 + 8);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		// The write order must match the byte constructor's offsets 0, 4, 8, 12 and 16 for a round
		// trip to keep the body intact.
		writeHeader(out);
		writeInt(first, out);
		writeInt(second, out);
		writeInt(third, out);
		writeInt(fourth, out);
		writeInt(fifth, out);
	}
}
