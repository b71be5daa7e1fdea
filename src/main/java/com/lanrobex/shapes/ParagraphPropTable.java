/*
 * Holds LevelRecord items against a list of positions and reads and writes each item as a fixed
 * 12-byte record. A builder can append entries and then overwrite the final position.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class ParagraphPropTable extends RecordCollection {

	/**
	 * Seeds position 0, so with this constructor positions stays one longer than items after any
	 * number of addEntry calls.
	 */
	public ParagraphPropTable() {
		positions.add(0);
	}

	public ParagraphPropTable(ChainStreamReader in, int count) throws IOException {
		super(in, count);
	}

	@Override
	public final int elementSize() {
		return 12;
	}

	@Override
	protected final Object readItem(ChainStreamReader r) throws IOException {
		return readEntry(r);
	}

	private synchronized LevelRecord readEntry(ChainStreamReader r)
			throws IOException {
		return new LevelRecord(r);
	}

	@Override
	protected final int writeItem(LittleEndianOutput out, Object obj)
			throws IOException {
		return writeEntry(out, (LevelRecord) obj);
	}

	private synchronized int writeEntry(LittleEndianOutput out, LevelRecord entry)
			throws IOException {
		// Two shorts and two ints make 2+4+2+4 = 12 bytes, matching elementSize; first and third
		// are truncated to 16 bits.
		out.writeShort((short) entry.first);
		out.writeInt(entry.second);
		out.writeShort((short) entry.third);
		out.writeInt(entry.fourth);
		return 12;
	}

	public final void addEntry(int startPos, int sprmsOffset) {
		positions.add(startPos);
		LevelRecord record = new LevelRecord(sprmsOffset);
		items.add(record);
	}

	public final void setLastCp(int lastCp) {
		// Overwrites the newest position, which is the seeded 0 when no entry has been added yet.
		positions.set(positions.getSize() - 1, lastCp);
	}
}
