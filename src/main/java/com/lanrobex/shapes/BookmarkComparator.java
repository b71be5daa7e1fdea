package com.lanrobex.shapes;

import java.util.Comparator;

/**
 * Orders the named ranges (bookmarks) of a document by where they start in its text, so that
 * WordViewController.listBookmarks lists them in document order.
 */
public class BookmarkComparator implements Comparator<PartitionedList.Entry<Bookmark2>> {
	private final TextContent document;

	public BookmarkComparator(TextContent document) {
		this.document = document;
	}

	@Override
	public int compare(PartitionedList.Entry<Bookmark2> a, PartitionedList.Entry<Bookmark2> b) {
		return Integer.compare(a.getStart(), b.getStart());
	}
}
