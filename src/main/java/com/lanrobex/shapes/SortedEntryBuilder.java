/*
 * Builds a key-sorted list of key/value entries from calls that may supply key and value
 * separately. setKey and setValue fill one pending entry, and setValue inserts it only when a key
 * is already present. Null arguments are ignored.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

public final class SortedEntryBuilder
{
	protected ArrayList<SortedEntry> entries;
	protected SortedEntry currentEntry;

	/**
	 * Calling setKey twice before setValue replaces the pending key.
	 */
	public final void setKey(final String key)
	{
		if (key != null)
		{
			if (currentEntry == null)
			{
				currentEntry = new SortedEntry();
			}

			currentEntry.key = null;
			if (key != null)
			{
				currentEntry.key = new String(key);
			}
		}
	}

	public final void setValue(final String value)
	{
		if (value != null)
		{
			if (currentEntry == null)
			{
				currentEntry = new SortedEntry();
			}

			currentEntry.value = null;
			if (value != null)
			{
				currentEntry.value = new String(value);
			}

			if (currentEntry.key != null)
			{
				insertSorted(currentEntry);
				currentEntry = null;
			}
		}

	}

	/**
	 * Ordered insert by linear scan: equal keys are placed after existing ones, so insertion order
	 * is kept among duplicates.
	 */
	private void insertSorted(SortedEntry entry)
	{
		if (entry != null)
		{
			int index = 0;
			if (entries == null)
			{
				entries = new ArrayList<SortedEntry>();
			}

			int count = entries.size();
			for(int i = 0; i < count; i++, index++)
			{
				SortedEntry second = entries.get(i);
				if (entry.key.compareTo(second.key) < 0)
				{
					break;
				}
			}

			entries.add(index, entry);
		}
	}
}
