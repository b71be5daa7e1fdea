package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Font collection container (record type 2005): the fonts that the document's text uses.
 */
public final class ThemeList extends StyleListContainer {

	private final ThemeEntry[] entries;

	public ThemeList(final byte[] data, final int start, final int size) {
		super(data, start, size);
		List<ThemeEntry> fonts = new ArrayList<ThemeEntry>();
		for (BaseRecord child : childRecords) {
			if (child instanceof ThemeEntry) {
				fonts.add((ThemeEntry) child);
			}
		}
		entries = fonts.toArray(new ThemeEntry[fonts.size()]);
	}

	public final ThemeEntry[] getEntries() {
		return entries;
	}
}
