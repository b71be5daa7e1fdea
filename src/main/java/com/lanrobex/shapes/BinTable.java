package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A bin table of a binary Word file: the file offsets that bound the text covered by each
 * formatting page, and the page number of each page.
 */
public final class BinTable {
	private final List<Integer> offsets = new ArrayList<Integer>();
	private final List<Integer> pages = new ArrayList<Integer>();

	/** A table whose first page covers text from the file offset. */
	public BinTable(int firstOffset) {
		offsets.add(firstOffset);
	}

	/** Adds a page that covers text up to the file offset end. */
	public final void add(int end, int page) {
		offsets.add(end);
		pages.add(page);
	}

	/** Writes the offsets, then the page numbers; returns the bytes written. */
	public final int write(LittleEndianOutput out) throws IOException {
		for (int offset : offsets) {
			out.writeInt(offset);
		}
		for (int page : pages) {
			out.writeInt(page);
		}
		return (offsets.size() + pages.size()) * 4;
	}
}
