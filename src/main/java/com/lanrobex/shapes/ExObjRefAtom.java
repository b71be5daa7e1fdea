/*
 * Holds a 28-byte body made of an int of flags, a 16-byte GUID and a start and count pair, parsed
 * from a byte array and written back in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ExObjRefAtom extends BaseRecord
{
	public ExObjRefAtom() {
		recordOptions = 0;
		recordType = 12001;
		// 4 flag bytes, 16 GUID bytes and two 4-byte range ints make 28.
		recordLength = 28;

		guid = new GuidHolder();
		range = new RangeInfo();
	}

	/**
	 * size is not consulted, so the array must hold 28 bytes after the header.
	 */
	public ExObjRefAtom(byte[] data, int pos, int size) {
		readHeader(data, pos);
		pos += 8;

		flags = ByteUtils.readInt(data, pos);
		pos += 4;

		byte[] g = new byte[16];
		System.arraycopy(data, pos, g, 0, g.length);
		pos += g.length;
		guid = new GuidHolder(g);

		int start = ByteUtils.readInt(data, pos);
		pos += 4;
		int count = ByteUtils.readInt(data, pos);
		range = new RangeInfo(start, count);
	}

	@Override
	public void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(flags, stream);
		guid.write(stream);
		ByteUtils.writeInt(range.start, stream);
		ByteUtils.writeInt(range.count, stream);
	}

	private int flags;
	private GuidHolder guid;
	private RangeInfo range;
}
