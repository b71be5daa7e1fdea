package com.lanrobex.shapes;

import java.io.IOException;

/**
 * One border of a picture header (four bytes): its width in eighths of a point and its line type.
 * A type of 0 means no border, and the header then holds no border object.
 */
public final class LineBorder {
	public int width;
	public short type;

	private LineBorder(int width, int type) {
		this.width = width;
		this.type = (short) type;
	}

	/** Reads four bytes; returns null for a border with no line type. */
	static LineBorder read(BinaryInput reader) throws IOException {
		int width = reader.readByte() & 0xFF;
		int type = reader.readByte() & 0xFF;
		reader.readShort();
		return type == 0 || type == 0xFF ? null : new LineBorder(width, type);
	}
}
