/*
 * An abstract immutable list whose contains, size, isEmpty and isPartialView answers all come from
 * the collection returned by delegate().
 */
package com.lanrobex.shapes;

abstract class DelegatingList<E> extends ImmutableList<E> {

	abstract ImmutableCollection<E> delegate();

	@Override
	public boolean contains(Object object) {
		return delegate().contains(object);
	}

	@Override
	public int size() {
		return delegate().size();
	}

	@Override
	public boolean isEmpty() {
		return delegate().isEmpty();
	}

	@Override
	boolean isPartialView() {
		return delegate().isPartialView();
	}

}
