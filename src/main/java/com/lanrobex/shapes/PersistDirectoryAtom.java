/*
 * Keeps a list of blocks, each mapping a run of consecutive persist ids, beginning at startId, to
 * stored offsets. The parsing constructors read blocks until recordLength bytes are used up.
 * Lookups scan the blocks in list order. write computes the length from the blocks instead of
 * using recordLength.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Set;

public final class PersistDirectoryAtom extends PptEntryRecord
{
	public PersistDirectoryAtom() {
		recordOptions = 0;
		recordType = 6002;

		entries = new LinkedList<PersistBlock>();
	}

	public PersistDirectoryAtom(int startIndex, int[] offsets) {
		this();
		entries.add(new PersistBlock(startIndex, offsets, offsets.length));
	}

	public PersistDirectoryAtom(InputStream stream) throws IOException {
		readHeader(stream);

		entries = new LinkedList<PersistBlock>();
		int remaining = recordLength;
		// Each block's own size is subtracted, and a recordLength of 0 yields no blocks.
		while (remaining > 0) {
			PersistBlock entry = new PersistBlock(stream);
			entries.add(entry);
			remaining -= entry.getSize();
		}
	}

	public PersistDirectoryAtom(byte[] data, int pos, int size) {
		parseHeader(data, pos);
		entries = new LinkedList<PersistBlock>();
		int remaining = recordLength;
		pos += 8;

		while (remaining > 0) {
			PersistBlock entry = new PersistBlock(data, pos);
			entries.add(entry);
			remaining -= entry.getSize();
			pos += entry.getSize();
		}
	}

	/**
	 * An id covered by several blocks is added once, since the set drops duplicates.
	 */
	public void collectPersistIds(Set<Integer> set) {
		for (PersistBlock b : entries) {
			int startId = b.startId;
			for (int i = 0; i < b.count; i++) {
				set.add(startId + i);
			}
		}
	}

	/**
	 * Blocks are searched in list order, and an entry of -1 is skipped, so a later block covering
	 * the same id can still answer; -1 is returned when none does.
	 */
	public int findPersistOffset(int id) {
		for (PersistBlock b : entries) {
			if (id >= b.startId && id < b.startId + b.count) {
				int off = b.offsets[id - b.startId];
				if (off != -1)
					return off;
			}
		}

		return -1;
	}

	@Override
	public void write(OutputStream stream) throws IOException {
		writeShort(recordOptions, stream);
		writeShort(recordType, stream);
		int size = 0;
		for (PersistBlock b : entries) {
			size += b.getSize();
		}
		writeInt(size, stream);
		for (PersistBlock b : entries) {
			// start id in the low 20 bits, entry count above
			int header = b.startId | b.count << 20;
			// The shift binds before the OR, so startId must stay below 2^20 to keep clear of
			// count; startId 1 with count 3 gives 0x300001.
			ByteUtils.writeInt(header, stream);
			for (int j = 0; j < b.count; j++) {
				ByteUtils.writeInt(b.offsets[j], stream);
			}
		}
	}

	private LinkedList<PersistBlock> entries;
}
