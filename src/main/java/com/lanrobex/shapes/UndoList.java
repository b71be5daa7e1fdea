/*
 * Undo history kept as a list of edits and a cursor: edits before the cursor can be undone, edits
 * from it onward redone. add asserts the cursor is at the end, so discardRedo must run after any
 * undo before a new edit is added.
 */
package com.lanrobex.shapes;

import java.io.Serializable;
import java.util.ArrayList;

import junit.framework.Assert;

public final class UndoList implements Serializable {
	ArrayList<DocumentEdit> items;
	int cursor;

	public UndoList() {
		items = new ArrayList<DocumentEdit>();
		cursor = 0;
	}

	public final boolean hasMore() {
		if (items.size() > cursor)
			return true;
		return false;
	}

	public final void clear() {
		for (DocumentEdit e : items)
			e.release();
		items.clear();
		cursor = 0;
	}

	public final void discardRedo() {
		int size = items.size();
		while (size > cursor) {
			// Removes and releases redo entries from the end back to the cursor.
			DocumentEdit next = items.get(--size);
			items.remove(size);
			next.release();
		}
	}

	public final void add(DocumentEdit next) {
		Assert.assertEquals(cursor, items.size());
		items.add(next);
		cursor++;
	}

	public final void redo() {
		if (hasMore()) {
			DocumentEdit next = items.get(cursor);
			++cursor;
			next.redo();
		}
	}

	public final void undo() {
		boolean wasEmpty = (cursor > 0);
		if (wasEmpty) {
			DocumentEdit next = items.get(--cursor);
			next.undo();
		}
	}
}
