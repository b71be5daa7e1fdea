package com.lanrobex.shapes;

/**
 * The drawing record (0xF008): how many shapes a drawing holds and the last shape id used. The
 * instance field of the header is the drawing id.
 */
public final class HeaderRecord extends Record2 {
	private int shapeCount;
	private int lastShapeId;

	public HeaderRecord() {
		setRecordId((short) 0xF008);
	}

	@Override
	public final int read(byte[] data, int offset, RecordFactory factory) {
		int length = readHeader(data, offset);
		shapeCount = ByteUtil.readInt(data, offset + 8);
		lastShapeId = ByteUtil.readInt(data, offset + 12);
		return 8 + length;
	}

	@Override
	public final int write(byte[] data, int offset) {
		writeHeader(data, offset, 8);
		ByteUtil.writeInt(data, offset + 8, shapeCount);
		ByteUtil.writeInt(data, offset + 12, lastShapeId);
		return 16;
	}

	@Override
	public final int getRecordSize() {
		return 16;
	}

	public final void setShapeCount(int shapeCount) {
		this.shapeCount = shapeCount;
	}

	public final void setRecordCount(int shapeCount) {
		setShapeCount(shapeCount);
	}

	public final int getLastShapeId() {
		return lastShapeId;
	}

	public final void setLastShapeId(int lastShapeId) {
		this.lastShapeId = lastShapeId;
	}

	public final void setLastId(int lastShapeId) {
		setLastShapeId(lastShapeId);
	}
}
