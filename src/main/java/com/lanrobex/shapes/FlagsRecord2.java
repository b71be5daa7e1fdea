package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class FlagsRecord2 extends BaseRecord {
	public int count;
	public byte flagA;
	public byte flagB;
	private short reserved;

	public FlagsRecord2() {
		recordOptions = 0x0;
		recordType = (short) 3011;
		recordLength = 8;
	}

	public FlagsRecord2(final byte[] data, final int offset,
			final int overallSize) {
		readHeader(data, offset);
		int position = offset + 0 + 8;
		count = ByteUtil.readInt(data, position);
		position += 4;
		flagA = data[position];
		position += 1;
		flagB = data[position];
		position += 1;
		reserved = ByteUtil.readShort(data, position);
	}

	public final int getCount() {
		return count;
	}

	public final byte getFlagA() {
		return flagA;
	}

	public final byte getFlagB() {
		return flagB;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(count, out);
		out.write(flagA);
		out.write(flagB);
		writeShort(reserved, out);
	}
}
