package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The character positions where bookmarks end, in the order the bookmarks end.
 */
public final class FontList {
	private final List<Integer> positions = new ArrayList<Integer>();

	public final int getCount() {
		return positions.size();
	}

	public final void addPosition(int position) {
		positions.add(position);
	}

	/** Writes the positions; returns the bytes written. */
	public final int write(LittleEndianOutput out) throws IOException {
		for (int position : positions) {
			out.writeInt(position);
		}
		return positions.size() * 4;
	}
}
