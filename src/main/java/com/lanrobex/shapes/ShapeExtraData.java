/*
 * Reads and writes a flag-driven block: a 4-byte flags int followed by up to three optional
 * fields, each present only when its bit is set. readFrom and writeTo visit the fields in the same
 * order (reserved, level, then the pair), so written bytes read back the same way.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ShapeExtraData {

	/**
	 * Returns the bytes consumed; flags with the level and pair bits set give 4 + 2 + 4 = 10.
	 */
	public final int readFrom(byte[] data, int offset) {
		int available = 0;
		flags = ByteUtil.readInt(data, offset);
		offset += 4;
		available += 4;
		if (hasFlag(8388608)) {
			reserved = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(33554432)) {
			level = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(16777216)) {
			final short x = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
			final short y = ByteUtil.readShort(data, offset);
			// offset is not advanced after y because nothing follows, but available still counts
			// it.
			available += 2;
			pair = new ShapeRange(x, y);
		}
		return available;
	}

	public final boolean hasLevel() {
		return hasFlag(33554432);
	}

	public final boolean hasPair() {
		return hasFlag(16777216);
	}

	private boolean hasFlag(int flag) {
		if ((flags & flag) != 0) {
			return true;
		}
		return false;
	}

	public final short getLevel() {
		return level;
	}

	public final ShapeRange getPair() {
		return pair;
	}

	public final void writeTo(OutputStream stream) throws IOException {
		ByteUtil.writeInt(flags, stream);
		if (hasFlag(8388608)) {
			ByteUtil.writeShort(reserved, stream);
		}
		if (hasFlag(33554432)) {
			ByteUtil.writeShort(level, stream);
		}
		// The pair is written only when it is both flagged and set.
		if (hasFlag(16777216) && pair != null) {
			ByteUtil.writeShort(pair.first, stream);
			ByteUtil.writeShort(pair.second, stream);
		}
	}

	private int flags;
	private short reserved;
	public short level;
	private ShapeRange pair;
}
