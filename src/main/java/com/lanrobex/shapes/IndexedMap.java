package com.lanrobex.shapes;

import java.io.Serializable;

public interface IndexedMap<T> extends Serializable {
	/**
	 * Get value by index.
	 * 
	 * @return null if not found.
	 */
	public abstract T getAt(int index);

	/**
	 * Get the next index on and after @index with value. If no value found,
	 * returns -1.
	 * 
	 * @param index
	 *            cp>=0
	 */
	public abstract int nextIndexFrom(int index);

	/**
	 * Returns a iterator of values between [index, length]
	 */
	public abstract BidiIterator<T> iteratorFrom(int index);

	/**
	 * Returns the largest index below pos that holds a value, or -1 if none; pos must be >= 0.
	 */
	public abstract int previousIndexFrom(int pos);

	/**
	 * Insert value at index. Elements on/after index will be shift.
	 */
	public abstract void insert(T value, int index);

}
