/*
 * Atom holding four single bytes followed by a 16-bit value, read from the body in that order and
 * written back the same way; the default record length of 6 matches 4 + 2.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class RgbaColorAtom extends BaseRecord {
	private byte byteA;
	private byte byteB;
	private byte byteC;
	private byte byteD;
	private short shortValue;

	public RgbaColorAtom() {
		recordOptions = 0;
		recordType = (short) 14002;
		recordLength = 6;
	}

	public RgbaColorAtom(byte[] data, int offset, int length) {
		readHeader(data, offset);
		byteA = data[offset + 0 + 8];
		byteB = data[offset + 1 + 8];
		byteC = data[offset + 2 + 8];
		byteD = data[offset + 3 + 8];
		shortValue = ByteUtil.readShort(data, offset + 4 + 8);
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		writeHeader(out);
		out.write(byteA);
		out.write(byteB);
		out.write(byteC);
		out.write(byteD);
		writeShort(shortValue, out);
	}
}
