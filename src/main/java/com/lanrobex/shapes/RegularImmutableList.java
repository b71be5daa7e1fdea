package com.lanrobex.shapes;

/**
 * An immutable list over an array that it does not copy; callers hand it an array no one else
 * changes.
 */
final class RegularImmutableList<E> extends ImmutableList<E> {

	private final transient Object[] array;

	RegularImmutableList(Object[] array) {
		this.array = array;
	}

	@Override
	public int size() {
		return array.length;
	}

	@Override
	@SuppressWarnings("unchecked")
	public E get(int index) {
		Preconditions.checkElementIndex(index, array.length, "index");
		return (E) array[index];
	}

	@Override
	boolean isPartialView() {
		return false;
	}
}
