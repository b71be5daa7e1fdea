/*
 * A fixed-size record holding four ints at consecutive 4-byte offsets after the header, written
 * back in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class QuadIntRecord extends BaseRecord {
	/**
	 * first is package-visible; ShapeInfo reads it directly to decide whether extra data follows
	 * the atom.
	 */
	int first;
	private int second, third, fourth;

	public QuadIntRecord() {
		recordOptions = 0;
		recordType = (short) -3800;
		// 16 bytes holds four 4-byte ints.
		recordLength = 16;
	}

	public QuadIntRecord(byte[] src, int pos, int length) {
		readHeader(src, pos);
		this.first = ByteUtil.readInt(src, pos + 0 + 8);
		this.second = ByteUtil.readInt(src, pos + 4 + 8);
		this.third = ByteUtil.readInt(src, pos + 8 + 8);
		this.fourth = ByteUtil.readInt(src, pos + 12 + 8);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(first, out);
		writeInt((second), out);
		writeInt((third), out);
		writeInt((fourth), out);
	}
}
