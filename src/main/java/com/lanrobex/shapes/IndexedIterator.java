package com.lanrobex.shapes;

/**
 * Walks the elements of an {@link IndexedCollection} in offset order. {@link #index()} is the
 * offset of the element that {@link #next()} returns.
 */
public interface IndexedIterator<T> {
	boolean hasNext();

	T next();

	boolean hasPrevious();

	T previous();

	int index();
}
