/*
 * Keeps int keys and values in parallel arrays sorted by key and found by lower-bound binary
 * search. insertGap is where entries move: a positive offset opens a gap at index and a negative
 * one closes the entries just before it, growing storage to an even capacity when needed. It
 * returns the new count without storing it, so put can fill the gap before committing.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * 有序记录的序列。
 */
public abstract class SortedIntArray<T extends Serializable> implements
		Serializable {
	protected Object[] values;

	protected int[] keys;

	protected int count;

	public SortedIntArray() {
		allocate(2);
	}

	protected SortedIntArray(int size) {
		allocate(roundCapacity(size));
	}

	private void allocate(int size) {
		this.values = new Serializable[size];
		this.keys = new int[size];
		this.count = 0;
	}

	/**
	 * Rounds up to a multiple of 2: 5 gives 6, and 4 stays 4.
	 */
	private int roundCapacity(int currentSize) {
		int alloc = 2;
		return ((currentSize - 1 + alloc) / alloc) * alloc;
	}

	/**
	 * @pre count < values.length
	 */
	protected final void append(int key, T value) {
		// No growth or order check: keys must be appended in ascending order while spare capacity
		// remains.
		keys[count] = key;
		values[count] = value;
		count += 1;
	}

	public final int keyAt(int i) {
		return keys[i];
	}

	@SuppressWarnings("unchecked")
	public final T valueAt(int i) {
		return (T) values[i];
	}

	public final boolean containsKey(int key) {
		int i = indexFor(key);
		if (i < count && keys[i] == key)
			return true;
		else
			return false;
	}

	/**
	 * First index whose key is not less than key, or count if all keys are smaller: for keys {10,
	 * 20}, 15 gives 1 and 25 gives 2.
	 */
	public final int indexFor(int key) {
		if (count > 0)
			return BinarySearch.binarySearch(keys, key, 0, count);
		else
			return 0;
	}

	public final T get(int key) {
		// An absent key yields the value at its lower-bound index, that of the next larger key;
		// null comes only when every key is smaller.
		int i = indexFor(key);
		if (i >= count)
			return null;
		return valueAt(i);
	}

	public final int lastKey() {
		if (count > 0) {
			return keys[count - 1];
		} else {
			throw new IllegalStateException("No element.");
		}
	}

	public final int size() {
		return count;
	}

	public final void removeRange(int fromIndex, int toIndex) {
		if (fromIndex > toIndex) {
			throw new IllegalArgumentException("End index large than start index.");
		}
		if (fromIndex < 0) {
			throw new IllegalArgumentException("Start index less than zero.");
		}
		if (toIndex > count) {
			throw new IllegalArgumentException("End index large than count.");
		}
		// Moves entries from toIndex back to fromIndex: with count 5, removeRange(1, 3) moves
		// slots 3 and 4 to 1 and 2 and leaves count 3.
		shiftCount(toIndex, fromIndex - toIndex);
	}

	public final int put(int key, T value) {
		int index = indexFor(key);
		int newCount = -1;
		// An equal key only has its value replaced, leaving count as it was.
		if (index >= count || keys[index] != key) {
			newCount = insertGap(index, 1);
		}

		values[index] = value;
		keys[index] = key;
		if (newCount != -1) {
			count = newCount;
		}
		return index;
	}

	protected final void shiftCount(int index, int offset) {
		count = insertGap(index, offset);
	}

	protected final int insertGap(int index, int offset) {
		if (index < 0 || index > count) {
			throw new IndexOutOfBoundsException(new StringBuilder()
					.append("Element count ").append(count)
					.append(" but index is ").append(index).toString());
		}
		final int oldCount = count;
		final int afterLength = oldCount - index;
		int newCount;
		if ((newCount = oldCount + offset) > values.length) {
			final int newSize = roundCapacity(newCount);
			int[] nd = new int[newSize];
			Serializable[] vd = new Serializable[newSize];
			// Copy before entries
			System.arraycopy(this.values, 0, vd, 0, index);
			System.arraycopy(this.keys, 0, nd, 0, index);
			if (afterLength > 0) {
				// Copy after entries
				System.arraycopy(this.values, index, vd, index + offset,
						afterLength);
				System.arraycopy(this.keys, index, nd, index + offset,
						afterLength);
			}
			this.values = vd;
			this.keys = nd;
		} else {
			if (afterLength > 0) {
				// Move after entries
				System.arraycopy(this.values, index, this.values, index + offset,
						afterLength);
				System.arraycopy(this.keys, index, this.keys, index + offset,
						afterLength);
			}
		}
		// 释放引用防止泄漏。
		for (int z = newCount; z < oldCount; ++z) {
			this.values[z] = null;
		}
		return newCount;
	}

}
