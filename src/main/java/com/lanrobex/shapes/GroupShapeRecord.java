package com.lanrobex.shapes;

/**
 * The rectangle of a group's coordinate space (record 0xF009): left, top, right and bottom, four
 * 32-bit values.
 */
public class GroupShapeRecord extends Record2 {
	private int left;
	private int top;
	private int right;
	private int bottom;

	public GroupShapeRecord() {
		this((short) 0xF009);
	}

	protected GroupShapeRecord(short recordId) {
		setOptions((short) 0x0001);
		setRecordId(recordId);
	}

	@Override
	public final int read(byte[] data, int offset, RecordFactory factory) {
		int length = readHeader(data, offset);
		left = ByteUtil.readInt(data, offset + 8);
		top = ByteUtil.readInt(data, offset + 12);
		right = ByteUtil.readInt(data, offset + 16);
		bottom = ByteUtil.readInt(data, offset + 20);
		return 8 + length;
	}

	@Override
	public final int write(byte[] data, int offset) {
		writeHeader(data, offset, 16);
		ByteUtil.writeInt(data, offset + 8, left);
		ByteUtil.writeInt(data, offset + 12, top);
		ByteUtil.writeInt(data, offset + 16, right);
		ByteUtil.writeInt(data, offset + 20, bottom);
		return 24;
	}

	@Override
	public final int getRecordSize() {
		return 24;
	}

	public final int getLeft() {
		return left;
	}

	public final void setLeft(int left) {
		this.left = left;
	}

	public final int getTop() {
		return top;
	}

	public final void setTop(int top) {
		this.top = top;
	}

	public final int getRight() {
		return right;
	}

	public final void setRight(int right) {
		this.right = right;
	}

	public final int getBottom() {
		return bottom;
	}

	public final void setBottom(int bottom) {
		this.bottom = bottom;
	}
}
