/*
 * Parses and rewrites a placeholder record: after the eight-byte header come a four-byte position,
 * a placement byte, a size byte and two reserved bytes, written back in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class PlaceholderAtom extends BaseRecord {
	public int position;
	public byte placementId;
	public byte size;
	private short reserved;

	public PlaceholderAtom() {
		recordOptions = 0x0;
		recordType = (short) 3011;
		recordLength = 8;
	}

	public PlaceholderAtom(final byte[] data, final int offset,
			final int overallSize) {
		readHeader(data, offset);
		// Fields start right after the eight-byte header that readHeader reads.
		int at = offset + 0 + 8;
		position = ByteUtil.readInt(data, at);
		at += 4;
		placementId = data[at];
		at += 1;
		size = data[at];
		at += 1;
		// Kept so that write returns the reserved bytes unchanged.
		reserved = ByteUtil.readShort(data, at);
	}

	public final int getPosition() {
		return position;
	}

	public final byte getType() {
		return placementId;
	}

	public final byte getSize() {
		return size;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(position, out);
		out.write(placementId);
		out.write(size);
		writeShort(reserved, out);
	}
}
