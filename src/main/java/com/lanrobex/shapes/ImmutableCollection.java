/*
 * Base for read-only collections. Subclasses supply size and unmodifiableIterator, and the shared
 * methods build toArray, contains, containsAll and a cached ImmutableList view on top of them.
 * Every mutating Collection method is final and throws UnsupportedOperationException. The nested
 * EmptyImmutableCollection supplies the shared EMPTY instance, whose answers are constants.
 */
package com.lanrobex.shapes;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import javax.annotation.Nullable;

public abstract class ImmutableCollection<E> implements Collection<E>, Serializable {
	/**
	 * Package-private, so only classes in this package can extend it.
	 */
	ImmutableCollection() {
	}

	public abstract UnmodifiableIterator<E> unmodifiableIterator();

	@Override
	public Object[] toArray() {
		return ObjectArrays.toArray(this);
	}

	@Override
	public <T> T[] toArray(T[] other) {
		return ObjectArrays.toArray(this, other);
	}

	@Override
	public boolean contains(@Nullable Object object) {
		// null is never reported as contained. Otherwise this is a linear scan of unmodifiableIterator.
		if (object != null && Iterators.contains(unmodifiableIterator(), object)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean containsAll(Collection<?> targets) {
		Preconditions.checkNotNull(this);
		// An empty targets collection gives true; the loop stops at the first missing element, and
		// since each contains is a linear scan, the cost grows with the size of targets times the
		// size of this collection.
		for (final Object target : targets) {
			if (!contains(target)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isEmpty() {
		if (this.size() == 0) {
			return true;
		}
		return false;
	}

	@Override
	@Deprecated
	public final boolean add(E e) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean remove(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean addAll(Collection<? extends E> newElements) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean removeAll(Collection<?> oldElements) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final boolean retainAll(Collection<?> elementsToKeep) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final void clear() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Transient, so it is not serialized and is rebuilt on first use after deserialization.
	 */
	private transient ImmutableList<E> cachedAsList;

	public ImmutableList<E> asImmutableList() {
		ImmutableList<E> list = cachedAsList;
		// Not synchronized: two threads may both build a list, and either one may end up cached.
		return (list == null) ? (cachedAsList = createAsList()) : list;
	}

	ImmutableList<E> createAsList() {
		// Sizes 0 and 1 use the ImmutableList.of factories; larger sizes copy toArray into a
		// RegularImmutableList.
		switch (size()) {
		case 0:
			return ImmutableList.of();
		case 1:
			return ImmutableList.of(unmodifiableIterator().next());
		default:
			return new RegularImmutableList<E>(this.toArray());
		}
	}

	abstract boolean isPartialView();

	@Override
	public Iterator iterator() {
		return unmodifiableIterator();
	}

	/**
	 * The single shared empty instance; the byte argument only selects the package-visible
	 * constructor and is ignored.
	 */
	static final ImmutableCollection<Object> EMPTY = new EmptyImmutableCollection(
		(byte) 0);

	static final class EmptyImmutableCollection
		extends ImmutableCollection<Object> {
		private EmptyImmutableCollection() {
		}

		EmptyImmutableCollection(byte marker) {
			this();
		}

		@Override
		public final int size() {
			return 0;
		}

		@Override
		public final boolean isEmpty() {
			return true;
		}

		@Override
		public final boolean contains(@Nullable Object object) {
			return false;
		}

		@Override
		public final UnmodifiableIterator<Object> unmodifiableIterator() {
			return Iterators.EMPTY_ITERATOR;
		}

		@Override
		public final Object[] toArray() {
			return EMPTY_ARRAY;
		}

		@Override
		public final <T> T[] toArray(T[] other) {
			// Follows the Collection contract for a larger array: the slot after the last element,
			// here index 0, is set to null, and the same array is returned.
			if (other.length > 0) {
				other[0] = null;
			}
			return other;
		}

		@Override
		final ImmutableList<Object> createAsList() {
			return ImmutableList.of();
		}

		@Override
		final boolean isPartialView() {
			return false;
		}

		@Override
		public final Iterator iterator() {
			return Iterators.EMPTY_ITERATOR;
		}

		private static final Object[] EMPTY_ARRAY = {};
	}

}
