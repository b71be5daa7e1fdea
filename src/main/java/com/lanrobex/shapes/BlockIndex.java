package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The piece table a writer builds: the character positions that bound the pieces (one more than
 * there are pieces, starting at 0) and, for each piece, where its text starts in the file.
 */
public final class BlockIndex {
	public final List<Integer> positions = new ArrayList<Integer>();
	public final List<PointerRecord> pointers = new ArrayList<PointerRecord>();

	public BlockIndex() {
		positions.add(0);
	}

	/** Ends a piece at the character position end; its text starts at file offset start. */
	public final void add(int end, int start) {
		positions.add(end);
		pointers.add(new PointerRecord(start, true));
	}
}
