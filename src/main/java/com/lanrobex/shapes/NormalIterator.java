package com.lanrobex.shapes;

import java.util.NoSuchElementException;

/**
 * The iterator of a {@link BaseList}: a cursor between two of its elements.
 */
public final class NormalIterator<T> implements IndexedIterator<T> {
	private final BaseList<T> list;
	private int position;

	NormalIterator(BaseList<T> list, int position) {
		this.list = list;
		this.position = position;
	}

	@Override
	public final boolean hasNext() {
		return position < list.size;
	}

	@Override
	public final T next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return list.get(position++);
	}

	@Override
	public final boolean hasPrevious() {
		return position > 0;
	}

	@Override
	public final T previous() {
		if (!hasPrevious()) {
			throw new NoSuchElementException();
		}
		return list.get(--position);
	}

	/**
	 * Offset of the next element, or Integer.MAX_VALUE past the end.
	 */
	@Override
	public final int index() {
		return hasNext() ? list.keys[position] : Integer.MAX_VALUE;
	}
}
