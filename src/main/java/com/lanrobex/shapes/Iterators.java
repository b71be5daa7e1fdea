package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.annotation.Nullable;

/**
 * Iterator helpers.
 */
public final class Iterators {

	private Iterators() {
	}

	/**
	 * The list iterator of an empty list: no next, no previous.
	 */
	static final AbstractListIterator<Object> EMPTY_LIST_ITERATOR = new AbstractListIterator<Object>() {
		@Override
		public boolean hasNext() {
			return false;
		}

		@Override
		public Object next() {
			throw new NoSuchElementException();
		}

		@Override
		public boolean hasPrevious() {
			return false;
		}

		@Override
		public Object previous() {
			throw new NoSuchElementException();
		}

		@Override
		public int nextIndex() {
			return 0;
		}

		@Override
		public int previousIndex() {
			return -1;
		}
	};

	static final UnmodifiableIterator<Object> EMPTY_ITERATOR = EMPTY_LIST_ITERATOR;

	/**
	 * Whether the iterator returns an element equal to the given one; it is left after that
	 * element, or exhausted.
	 */
	public static boolean contains(Iterator<?> iterator, @Nullable Object element) {
		while (iterator.hasNext()) {
			if (ObjectUtil.equal(element, iterator.next())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether both iterators return equal elements in the same order and run out together.
	 */
	public static boolean elementsEqual(Iterator<?> iterator1, Iterator<?> iterator2) {
		while (iterator1.hasNext()) {
			if (!iterator2.hasNext()) {
				return false;
			}
			if (!ObjectUtil.equal(iterator1.next(), iterator2.next())) {
				return false;
			}
		}
		return !iterator2.hasNext();
	}
}
