package com.lanrobex.shapes;

import java.io.IOException;

/**
 * The document properties (Dop) that a binary Word file keeps in its table stream, written with
 * the size that the file's Word version expects: default tab stops every half inch, hot zone a
 * quarter inch, footnotes and endnotes numbered from 1, everything else off or zero.
 */
public final class ShapeStore {

	private static int sizeOf(FibBase.WordVersion version) {
		switch (version) {
		case word97:
			return 500;
		case word2000:
			return 544;
		case word2002:
			return 594;
		case word2003:
			return 616;
		default:
			return 674;
		}
	}

	/** Writes the properties; returns the bytes written. */
	public final int write(LittleEndianOutput out, FibBase.WordVersion version) throws IOException {
		byte[] dop = new byte[sizeOf(version)];
		// rncFtn 0, nFtn 1
		ByteUtil.putShort(dop, 0x04, (short) (1 << 2));
		// dxaTab, dxaHotZ
		ByteUtil.putShort(dop, 0x0A, (short) 720);
		ByteUtil.putShort(dop, 0x0E, (short) 360);
		// rncEdn 0, nEdn 1
		ByteUtil.putShort(dop, 0x34, (short) (1 << 2));
		out.writeBytes(dop);
		return dop.length;
	}
}
