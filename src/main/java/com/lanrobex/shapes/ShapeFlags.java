package com.lanrobex.shapes;

/**
 * The shape record (0xF00A) of a drawing shape: its shape type (the record instance) and its
 * flags (group, child, patriarch, deleted, ole, ..., flipped horizontally 0x40, vertically 0x80).
 */
public final class ShapeFlags extends Record2 {
	private int shapeId;
	private int flags;

	@Override
	public final int read(byte[] data, int offset, RecordFactory factory) {
		int size = super.read(data, offset, factory);
		shapeId = ByteUtil.readInt(data, offset + 8);
		flags = ByteUtil.readInt(data, offset + 12);
		return size;
	}

	public final int getShapeType() {
		return getInstance();
	}

	/**
	 * The flags word.
	 */
	public final int getValue() {
		return flags;
	}

	public final boolean isFlipH() {
		return (flags & 0x40) != 0;
	}

	public final boolean isFlipV() {
		return (flags & 0x80) != 0;
	}
}
