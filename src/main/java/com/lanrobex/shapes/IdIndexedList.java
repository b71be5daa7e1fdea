package com.lanrobex.shapes;

import java.util.ArrayList;

public final class IdIndexedList extends ItemListProperty {
	public IdIndexedList(final ArrayList items) {
		super(items);
	}

	/**
	 * Linear search for the item with the given id.
	 * @param value the id we're looking for.
	 * @return the matching item, or null if there is none.
	 */
	public final Comment findById(final int value) {
		int first = 0;
		final int size = size();
		// Search through the array
		while (first < size) {
			// Returns the first match in list order. An item that is not a Comment makes this cast
			// throw ClassCastException.
			final Comment trackedChange = (Comment) getItem(first);
			if (trackedChange.id == value) {
				return trackedChange;
			}
			first++;
		}
		return null;
	}
}
