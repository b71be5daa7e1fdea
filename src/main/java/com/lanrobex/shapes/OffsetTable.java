/*
 * Reads a size-prefixed table from a ChainStreamReader (one more int offset than PointerRecord
 * entries) and finds which segment an offset falls in by binary search over the offsets.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OffsetTable{
	public int[] offsets;
	public PointerRecord[] entries;

	public OffsetTable() {}

	public OffsetTable(ChainStreamReader reader) throws IOException {
		int size = reader.readInt();
		// Integer division drops any remainder, so a size of 28 gives 2 elements: three offsets,
		// then two entries.
		int numElements = (size - 4) / 12;

		if (numElements <= 0){
			throw new UnsupportedException();
		}

		List<Integer> offsetList = new ArrayList<Integer>();
		for (int i = 0; i < numElements + 1; i++) {
			offsetList.add(reader.readInt());
		}
		offsets = new int[offsetList.size()];
		for (int i = 0; i < offsets.length; i++) {
			offsets[i] = offsetList.get(i);
		}

		List<PointerRecord> entryList = new ArrayList<PointerRecord>();
		for (int i = 0; i < numElements; i++) {
			entryList.add(new PointerRecord(reader));
		}
		entries = entryList.toArray(new PointerRecord[entryList.size()]);
	}

	/**
	 * Returns the index of the last offset not greater than the given one.
	 */
	public final int findSegment(int offset) {
		int seg = Arrays.binarySearch(offsets, offset);
		if (seg < 0) {
			// Arrays.binarySearch returns -(insertion point) - 1 on a miss, so this yields
			// insertion point - 1. With offsets {0,100,250}, 120 gives -3 and then 1; an offset
			// below the first gives -1.
			seg = -seg - 2;
		}
		return seg;
	}
}
