package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing group record (0xF006): the highest shape id, the id cluster count, the saved shape
 * and drawing counts, then one (drawing id, shapes used) pair per cluster.
 */
public final class DrawingGroup extends Record2 {
	private int maxShapeId;
	private int blockCount;
	private int shapeCount;
	private int drawingCount;
	private final List<int[]> idRanges = new ArrayList<int[]>();

	public DrawingGroup() {
		setRecordId((short) 0xF006);
	}

	@Override
	public final int read(byte[] data, int offset, RecordFactory factory) {
		int length = readHeader(data, offset);
		maxShapeId = ByteUtil.readInt(data, offset + 8);
		blockCount = ByteUtil.readInt(data, offset + 12);
		shapeCount = ByteUtil.readInt(data, offset + 16);
		drawingCount = ByteUtil.readInt(data, offset + 20);
		idRanges.clear();
		for (int pos = offset + 24; pos + 8 <= offset + 8 + length; pos += 8) {
			idRanges.add(new int[] { ByteUtil.readInt(data, pos), ByteUtil.readInt(data, pos + 4) });
		}
		return 8 + length;
	}

	@Override
	public final int write(byte[] data, int offset) {
		writeHeader(data, offset, getRecordSize() - 8);
		ByteUtil.writeInt(data, offset + 8, maxShapeId);
		ByteUtil.writeInt(data, offset + 12, blockCount);
		ByteUtil.writeInt(data, offset + 16, shapeCount);
		ByteUtil.writeInt(data, offset + 20, drawingCount);
		int pos = offset + 24;
		for (int[] range : idRanges) {
			ByteUtil.writeInt(data, pos, range[0]);
			ByteUtil.writeInt(data, pos + 4, range[1]);
			pos += 8;
		}
		return pos - offset;
	}

	@Override
	public final int getRecordSize() {
		return 24 + 8 * idRanges.size();
	}

	/** Sets the highest shape id. */
	public final void setValue(int maxShapeId) {
		this.maxShapeId = maxShapeId;
	}

	public final void setMaxShapeId(int maxShapeId) {
		this.maxShapeId = maxShapeId;
	}

	public final void setBlockCount(int blockCount) {
		this.blockCount = blockCount;
	}

	public final void setShapeCount(int shapeCount) {
		this.shapeCount = shapeCount;
	}

	public final void setDrawingCount(int drawingCount) {
		this.drawingCount = drawingCount;
	}

	/** Adds a cluster: the drawing id and how many of its ids are used. */
	public final void addIdRange(int drawingId, int used) {
		idRanges.add(new int[] { drawingId, used });
	}
}
