/*
 * Keeps a list of serializable items with a lazily built map from each item's key to its list
 * position, so adding an item whose key is already present returns the existing index instead of a
 * second copy. Only the list is serialized, so the map is rebuilt from it on the first lookup
 * after construction or deserialization. Truncation drops the keys of removed items so map and
 * list stay in step.
 */
package com.lanrobex.shapes;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import junit.framework.Assert;

public abstract class IndexedObjectList<T extends Serializable> implements Externalizable {
	protected HashMap<String, Integer> keyIndex;
	protected ArrayList<T> items = new ArrayList<T>();

	protected abstract String keyOf(@Nonnull T sp);

	/**
	 * Builds the map only while it is null; items whose key is null get no entry.
	 */
	private void buildIndex() {
		if (keyIndex == null) {
			keyIndex = new HashMap<String, Integer>();
			int count = items.size();
			for (int i = 0; i < count; ++i) {
				T t = items.get(i);
				String id = keyOf(t);
				if (id != null) {
					keyIndex.put(id, i);
				}
			}
		}
	}

	protected final int addOrGetIndex(@Nonnull T fontInfo) {
		Preconditions.checkNotNull(fontInfo);
		buildIndex();
		String key = keyOf(fontInfo);
		if (keyIndex.containsKey(key)) {
			Integer i = keyIndex.get(key);
			if (i != null) {
				return i;
			} else {
				throw new IllegalStateException();
			}
		} else {
			items.add(fontInfo);

			// The new item's index is the last position, so a list that held 3 items returns 3.
			int count = items.size() - 1;
			keyIndex.put(key, count);

			return count;
		}
	}

	protected final int lookupIndex(String key) {
		buildIndex();
		Integer i = keyIndex.get(key);
		return i == null ? -1 : i;
	}

	@Nullable
	protected final T getItem(int i) {
		if(i < 0 || i >= items.size()) {
			return null;
		}
		return Preconditions.checkNotNull(items.get(i));
	}

	public IndexedObjectList() {
		super();
	}

	/**
	 * Copies the item list and blanks each slot whose used flag is false, keeping positions
	 * unchanged; used must be exactly as long as the list.
	 */
	public IndexedObjectList(IndexedObjectList<T> list, boolean[] used) {
		items = (ArrayList<T>) list.items.clone();
		int length = used.length;
		Assert.assertEquals(length, items.size());
		for (int i = 0; i < length; ++i) {
			if (!used[i]) {
				items.set(i, null);
			}
		}
	}

	public final int size() {
		return items.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		items = (ArrayList<T>) in.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(items);
	}

	public final void truncate(int count) {
		while (items.size() > count) {
			int last = items.size() - 1;
			T item = items.get(last);
			if (item != null) {
				if (keyIndex != null) {
					keyIndex.remove(keyOf(item));
				}
			}
			items.remove(last);
		}
	}

}
