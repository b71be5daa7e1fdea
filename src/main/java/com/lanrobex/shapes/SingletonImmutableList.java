package com.lanrobex.shapes;

/**
 * An immutable list of exactly one element.
 */
final class SingletonImmutableList<E> extends ImmutableList<E> {

	private final transient E element;

	SingletonImmutableList(E element) {
		this.element = Preconditions.checkNotNull(element);
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	public E get(int index) {
		Preconditions.checkElementIndex(index, 1, "index");
		return element;
	}

	@Override
	boolean isPartialView() {
		return false;
	}
}
