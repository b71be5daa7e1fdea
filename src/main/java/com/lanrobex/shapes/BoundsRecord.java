package com.lanrobex.shapes;

/**
 * The client anchor of a drawing shape (0xF010): the shape's rectangle as four shorts, top,
 * left, right and bottom, in master units.
 */
public final class BoundsRecord extends Record2 {
	private short top;
	private short left;
	private short right;
	private short bottom;

	public BoundsRecord() {
		setRecordId((short) 0xF010);
	}

	public void setTop(short top) {
		this.top = top;
	}

	public void setLeft(short left) {
		this.left = left;
	}

	public void setRight(short right) {
		this.right = right;
	}

	public void setBottom(short bottom) {
		this.bottom = bottom;
	}

	public int getTop() {
		return top;
	}

	public int getLeft() {
		return left;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	@Override
	public int read(byte[] data, int offset, RecordFactory factory) {
		int length = readHeader(data, offset);
		top = ByteUtil.readShort(data, offset + 8);
		left = ByteUtil.readShort(data, offset + 10);
		right = ByteUtil.readShort(data, offset + 12);
		bottom = ByteUtil.readShort(data, offset + 14);
		return 8 + length;
	}

	@Override
	public int getRecordSize() {
		return 16;
	}

	@Override
	public int write(byte[] data, int offset) {
		writeHeader(data, offset, 8);
		ByteUtil.writeShort(data, offset + 8, top);
		ByteUtil.writeShort(data, offset + 10, left);
		ByteUtil.writeShort(data, offset + 12, right);
		ByteUtil.writeShort(data, offset + 14, bottom);
		return 16;
	}
}
