/*
 * Keeps FspRecord items against a list of character positions. Reading and writing each item is
 * handed to FspRecord, whose record size is the element size.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.Arrays;

public final class ShapeAnchorTable extends RecordCollection {

	public ShapeAnchorTable() {
	}

	public ShapeAnchorTable(ChainStreamReader in, int count) throws IOException {
		super(in, count);
	}

	@Override
	public final int elementSize() {
		return FspRecord.getRecordSize();
	}

	@Override
	protected final Object readItem(ChainStreamReader r) throws IOException {
		return readShape(r);
	}

	private synchronized FspRecord readShape(ChainStreamReader r)
			throws IOException {
		FspRecord s = new FspRecord(r);
		return s;
	}

	@Override
	protected final int writeItem(LittleEndianOutput out, Object obj)
			throws IOException {
		return writeShape(out, (FspRecord) obj);
	}

	private synchronized int writeShape(LittleEndianOutput out, FspRecord shape)
			throws IOException {
		return shape.write(out);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CPs: ");
		sb.append(positions.toString());
		sb.append("\n SPAs: ");
		sb.append(Arrays.toString(items.toArray()));
		return sb.toString();
	}

	/**
	 * Adds one position and one item together and returns the item's index, which is 0 for the
	 * first shape.
	 */
	public final int addShape(int cp, FspRecord spa) {
		positions.add(cp);
		items.add(spa);
		return items.size() - 1;
	}

	/**
	 * Adds a position with no item, so positions can run ahead of items.
	 */
	public final void addCp(int cp) {
		positions.add(cp);
	}
}
