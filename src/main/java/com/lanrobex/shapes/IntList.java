package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * An array-based list of int.
 */
public final class IntList implements Serializable {
	/**
	 * The number of elements in this list.
	 */
	protected int size;

	/**
	 * The array used to store elements of this list.
	 */
	protected int[] items;

	/**
	 * Creates a new instance (with default capacity 10).
	 */
	public IntList() {
		this(10);
	}

	/**
	 * Creates a new instance with a user supplied capacity.
	 * 
	 * @param capacity
	 *            the initial capacity.
	 */
	public IntList(int capacity) {
		// Zero is a usable capacity because add grows from it. A negative capacity throws
		// NegativeArraySizeException.
		items = new int[capacity];
	}

	/**
	 * Adds an element to this list (size increased).
	 * 
	 * @param element
	 *            the element.
	 */
	public final void add(int element) {
		int newSize;
		if ((newSize = size + 1) > items.length) {
			// create & initialize new array, copy content
			int newCapacity;
			// Capacity grows by half plus one: 10 becomes 16, and 0 becomes 1. It is never set
			// below newSize.
			if ((newCapacity = 1 + ((3 * items.length) / 2)) < newSize)
				newCapacity = newSize;
			int[] newItems = new int[newCapacity];
			// Only the first size slots hold elements, so only those are copied.
			System.arraycopy(items, 0, newItems, 0, size);
			items = newItems;
		}
		items[size] = element;
		size = newSize;
	}

	/**
	 * Clears this list (size = 0).
	 */
	public final void clear() {
		// The array and its old values are kept. Capacity is reused by later adds.
		size = 0;
	}

	/**
	 * Gets the element at a given index.
	 * 
	 * @param idx
	 *            the index.
	 * @throws AssertionError
	 *             if the index is out of range.
	 */
	public final int get(int idx) {
		if (idx >= 0 && idx < size)
			return items[idx];
		// An out-of-range read throws. In contrast, set returns -1, which looks the same as a
		// stored -1.
		throw new AssertionError();
	}

	/**
	 * Alias for {@link #clear()}.
	 */
	public final void reset() {
		size = 0;
	}

	/**
	 * Sets the element at a given index.
	 * 
	 * @param idx
	 *            the element index.
	 * @param element
	 *            the element value.
	 * @return the previous value, or -1 if the index is out of range.
	 */
	public final int set(int idx, int element) {
		if (idx < 0 || idx >= size)
			return -1;
		int oldValue = items[idx];
		items[idx] = element;
		return oldValue;
	}

	/**
	 * Gets the number of elements in this list.
	 */
	public final int getSize() {
		return size;
	}

	@Override
	public final String toString() {
		StringBuffer ret = new StringBuffer();
		// An empty list prints "no CP". Otherwise every item is followed by ", ", so the list 1, 2
		// prints as "[1, 2, ]".
		if (size > 0) {
			ret.append("[");
			for (int i = 0; i < size; ++i) {
				ret.append(items[i]).append(", ");
			}
			ret.append("]");
		} else {
			ret.append("no CP");
		}
		return ret.toString();
	}
}
