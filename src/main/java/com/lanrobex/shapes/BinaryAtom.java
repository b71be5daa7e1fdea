/*
 * A fixed-size record whose body is one int followed by three 16-byte blocks. It is read from a
 * byte array and written back in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class BinaryAtom extends BaseRecord {
	private int count;
	private byte[] firstBytes, secondBytes, thirdBytes;

	public BinaryAtom() {
		recordOptions = 0;
		recordType = (short) -3787;
		// 52 is the body size: the 4-byte count plus three 16-byte blocks (4 + 3*16). A new
		// instance leaves count at its default of 0.
		recordLength = 52;
		firstBytes = new byte[16];
		for (int i = 0; i != firstBytes.length; ++i)
			firstBytes[i] = (byte) 0;
		secondBytes = new byte[16];
		for (int i = 0; i != secondBytes.length; ++i)
			secondBytes[i] = (byte) 0;
		thirdBytes = new byte[16];
		for (int i = 0; i != thirdBytes.length; ++i) {
			thirdBytes[i] = (byte) 0;
		}
	}

	public BinaryAtom(byte[] src, int pos, int length) {
		readHeader(src, pos);
		// Body offsets are taken from pos + 8, after the header. count sits at 0 and the blocks at
		// 4, 20 and 36, each 16 bytes long, so the last block ends at 52.
		this.count = ByteUtil.readInt(src, pos + 0 + 8);
		this.firstBytes = new byte[16];
		System.arraycopy(src, pos + 4 + 8, firstBytes, 0, firstBytes.length);
		this.secondBytes = new byte[16];
		System.arraycopy(src, pos + 20 + 8, secondBytes, 0, secondBytes.length);
		this.thirdBytes = new byte[16];
		System.arraycopy(src, pos + 36 + 8, thirdBytes, 0, thirdBytes.length);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		// The header is written first, then the fields in the order the byte constructor reads
		// them, so a parsed record is written back with the same body layout.
		writeHeader(out);
		writeInt(count, out);
		out.write(this.firstBytes);
		out.write(this.secondBytes);
		out.write(this.thirdBytes);
	}
}
