/*
 * Carries two integers, four single bytes and a trailing integer; parse and write walk the same
 * layout, so the field order here defines the byte format.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class FlagsRecord extends BaseRecord {

	private int x;
	private int y;
	private byte flagA;
	private byte flagB;
	private byte flagC;
	private byte flagD;
	private int extra;
		
	public FlagsRecord() {
		recordOptions = (short) 1;
		recordType = (short) 11017;
		// 4 + 4 + 4 × 1 + 4 = 16 body bytes.
		recordLength = 16;
	}
	
	public FlagsRecord(byte[] data, int offset, int len) {
		readHeader(data, offset);
		x = ByteUtils.getInt(data, offset + 0 + 8);
		y = ByteUtils.getInt(data, offset + 4 + 8);
		flagA = data[offset + 8 + 8];
		flagB = data[offset + 9 + 8];
		flagC = data[offset + 10 + 8];
		flagD = data[offset + 11 + 8];
		extra = ByteUtils.getInt(data, offset + 12 + 8);
	}

	@Override
	public final void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(x, stream);
		writeInt(y, stream);
		// OutputStream.write(int) emits only the low 8 bits, so each byte field takes exactly one
		// byte of output.
		stream.write(flagA);
		stream.write(flagB);
		stream.write(flagC);
		stream.write(flagD);
		writeInt(extra, stream);
	}

}
