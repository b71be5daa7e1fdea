/*
 * Atom whose body is five 32-bit integers at offsets 0, 4, 8, 12 and 16, written back in the same
 * order; the default record length of 20 matches 5 × 4.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class SlideViewSettingsAtom extends BaseRecord {
	private int x1;
	private int y1;
	private int x2;
	private int y2;
	private int origin;

	public SlideViewSettingsAtom() {
		recordOptions = 0;
		recordType = (short) 11003;
		recordLength = 0x14;
	}

	public SlideViewSettingsAtom(byte[] data, int offset, int length) {
		readHeader(data, offset);
		x1 = ByteUtil.readInt(data, offset + 0 + 8);
		y1 = ByteUtil.readInt(data, offset + 4 + 8);
		x2 = ByteUtil.readInt(data, offset + 8 + 8);
		y2 = ByteUtil.readInt(data, offset + 0xc + 8);
		origin = ByteUtil.readInt(data, offset + 0x10 + 8);
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		// The default constructor sets only the header fields, so a new atom writes five zeros.
		writeHeader(out);
		writeInt(x1, out);
		writeInt(y1, out);
		writeInt(x2, out);
		writeInt(y2, out);
		writeInt(origin, out);
	}
}
