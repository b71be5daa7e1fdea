package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ShapeExtraData {

	public final int readFrom(byte[] data, int offset) {
		int available = 0;
		flags = LittleEndian.readInt(data, offset);
		offset += 4;
		available += 4;
		if (hasFlag(8388608)) {
			reserved = LittleEndian.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(33554432)) {
			level = LittleEndian.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(16777216)) {
			final short x = LittleEndian.readShort(data, offset);
			offset += 2;
			available += 2;
			final short y = LittleEndian.readShort(data, offset);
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
		LittleEndian.writeInt(flags, stream);
		if (hasFlag(8388608)) {
			LittleEndian.writeShort(reserved, stream);
		}
		if (hasFlag(33554432)) {
			LittleEndian.writeShort(level, stream);
		}
		if (hasFlag(16777216) && pair != null) {
			LittleEndian.writeShort(pair.first, stream);
			LittleEndian.writeShort(pair.second, stream);
		}
	}

	private int flags;
	private short reserved;
	public short level;
	private ShapeRange pair;
}
