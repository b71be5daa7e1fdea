package com.lanrobex.shapes;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.Nullable;

/**
 * Base for read-only, random-access lists. The static factories choose by element count between a
 * shared empty instance, a singleton and a null-checked array-backed list. copyOf reuses an
 * existing immutable list unless it is a partial view. Iteration, indexOf, lastIndexOf and
 * contains are all built on get through an IndexedListIterator, so a subclass needs only size and
 * get. A sublist of two or more elements is a view that adds an offset to the parent's indices.
 * The index-based mutators throw UnsupportedOperationException.
 */
public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {
	public static <E> ImmutableList<E> of() {
		// One empty instance is shared by every element type, and the cast works for any E because
		// the list holds no elements.
		ImmutableList<E> empty = (ImmutableList<E>) EmptyImmutableList.EMPTY2;
		return empty;
	}

	public static <E> ImmutableList<E> of(E element) {
		ImmutableList<E> singleton = new SingletonImmutableList<E>(element);
		return singleton;
	}

	/**
	 * constructChecked rejects a null in either position.
	 */
	public static <E> ImmutableList<E> of(E e1, E e2) {
		return constructChecked(e1, e2);
	}

	public static <E> ImmutableList<E> copyOf(Collection<? extends E> elements) {
		if (elements instanceof ImmutableCollection) {
			ImmutableCollection<E> immutableCollection = (ImmutableCollection<E>) elements;
			ImmutableList<E> list = immutableCollection.asImmutableList();
			// A partial view such as SubList still reads through its parent list, so it is copied
			// into a standalone list. A full immutable list is returned as it is.
			if (list.isPartialView()) {
				return fromCollection(list);
			}
			return list;
		} else {
			return fromCollection(elements);
		}
	}

	/**
	 * Chooses the representation by count: 0 gives the shared empty list, 1 a singleton with no
	 * null check here, and 2 or more a null-checked RegularImmutableList.
	 */
	static <E> ImmutableList<E> construct(Object ... elements) {
		switch (elements.length) {
		case 0:
			ImmutableList<E> empty = (ImmutableList<E>) EmptyImmutableList.EMPTY2;
			return empty;
		case 1:
			SingletonImmutableList<E> singletonImmutableList = new SingletonImmutableList<E>((E) (elements[0]));
			return singletonImmutableList;

		default:
			{
				ImmutableList<E> constructChecked = constructChecked(elements);
				return constructChecked;
			}
		}

	}

	private static <E> ImmutableList<E> fromCollection(Collection<? extends E> elements) {
		Object[] array = elements.toArray();
		return construct(array);
	}

	/**
	 * Reports the first null through ObjectArrays.checkElementNotNull together with its index. The
	 * array is then passed on to RegularImmutableList.
	 */
	private static <E> ImmutableList<E> constructChecked(Object ... elements) {
		for (int i=0; i<elements.length; ++i) {
			ObjectArrays.checkElementNotNull(elements[i], i);
		}
		return new RegularImmutableList<E>(elements);
	}

	ImmutableList() {
	}

	@Override
	public UnmodifiableIterator<E> unmodifiableIterator() {
		UnmodifiableIterator<E> iterator = listIteratorImpl();
		return iterator;
	}

	public AbstractListIterator<E> listIteratorImpl() {
		AbstractListIterator<E> iterator = iteratorAt(0);
		return iterator;
	}

	public AbstractListIterator<E> iteratorAt(int index) {
		// Each iterator reads through get, so it works for every subclass, including sublists
		// whose get adds an offset.
		AbstractListIterator<E> iterator = new IndexedListIterator<E>(size(), index) {
			@Override
			protected final E elementAt(int index) {
				return ImmutableList.this.get(index);
			}
		};
		return iterator;
	}

	@Override
	public int indexOf(@Nullable Object object) {
		// Example: in [a, b, a], indexOf(a) is 0, because once next() has returned the first a,
		// previousIndex() is 0.
		if (object == null) {
			return -1;
		}
		ListIterator<E> it = listIterator();
		while (it.hasNext()) {
			Object next = it.next();
			boolean equal = ObjectUtil.equal(object, next);
			if (equal) {
				int that = it.previousIndex();
				return that;
			}
		}
		return -1;
	}

	@Override
	public int lastIndexOf(@Nullable Object object) {
		if (object == null) {
			return -1;
		}
		// Starts at size() and walks backward. In [a, b, a], lastIndexOf(a) is 2, because once
		// previous() has returned the last a, nextIndex() is 2.
		ListIterator<E> it = listIterator(size());
		while (it.hasPrevious()) {
			Object previous = it.previous();
			boolean equal = ObjectUtil.equal(object, previous);
			if (equal) {
				int that = it.nextIndex();
				return that;
			}
		}
		return -1;
	}

	@Override
	public boolean contains(@Nullable Object object) {
		int that = indexOf(object);
		return that >= 0;
	}

	public ImmutableList<E> subListImpl(int fromIndex, int toIndex) {
		// Checks the range against size before switching on its length. Example: on size 5, range
		// 1..3 has length 2 and yields a SubList at offset 1, while range 2..3 yields a singleton
		// of get(2).
		Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size());
		int other = toIndex - fromIndex;
		switch (other) {
		case 0:
			ImmutableList<E> empty = (ImmutableList) EmptyImmutableList.EMPTY2;
			return empty;
		case 1:
			ImmutableList<E> singleton = of(get(fromIndex));
			return singleton;
		default:
			{
				ImmutableList<E> createSubList = createSubList(fromIndex, toIndex);
				return createSubList;
			}
		}

	}

	ImmutableList<E> createSubList(int fromIndex, int toIndex) {
		ImmutableList<E> sublist = new SubList(fromIndex, toIndex-fromIndex);
		return sublist;
	}

	/**
	 * A view over the enclosing list: index i maps to parent index offset plus i, and the parent
	 * stays reachable through the view.
	 */
	final class SubList extends ImmutableList<E> {
		final transient int offset;
		final transient int length;

		SubList(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}

		@Override
		public int size() {
			return length;
		}

		@Override
		public E get(int index) {
			Preconditions.checkElementIndex(index, length, "index");
			return ImmutableList.this.get(index+offset);
		}

		@Override
		public ImmutableList<E> subListImpl(int fromIndex, int toIndex) {
			// Translates a nested request into parent coordinates, so views never chain. A SubList
			// at offset 2 asked for 1..3 becomes parent range 3..5.
			Preconditions.checkPositionIndexes(fromIndex, toIndex, length);
			ImmutableList<E> sublist = ImmutableList.this.subListImpl(fromIndex+offset, toIndex+offset);
			return sublist;
		}

		@Override
		final boolean isPartialView() {
			return true;
		}

		@Override
		public final List<E> subList(int fromIndex, int toIndex) {
			List<E> sublist = (List) subListImpl(fromIndex, toIndex);
			return sublist;
		}
	}

	@Deprecated
	@Override
	public final boolean addAll(int index, Collection<? extends E> newElements) {
		throw new UnsupportedOperationException();
	}

	@Deprecated
	@Override
	public final E set(int index, E element) {
		throw new UnsupportedOperationException();
	}

	@Deprecated
	@Override
	public final void add(int index, E element) {
		throw new UnsupportedOperationException();
	}

	@Deprecated
	@Override
	public final E remove(int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final ImmutableList<E> asImmutableList() {
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == Preconditions.checkNotNull(this)) {
			return true;
		}
		// Any List of the same size with equal elements in the same order counts as equal. This
		// matches hashCode below, which is the List.hashCode formula.
		if (obj instanceof List) {
			List<?> other = (List<?>) obj;
			int size = this.size();
			int that = other.size();
			if (size == that) {
				boolean equal = Iterators.elementsEqual(this.iterator(), other.iterator());
				if (equal) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		int hashCode = 1;
		for (E e : this) {
			// Example: elements hashing to 1 and 2 give 31*1+1 = 32, then 31*32+2 = 994.
			hashCode = 31 * hashCode + (e == null ? 0 : e.hashCode());
		}
		return hashCode;
	}

	@Override
	public List<E> subList(int fromIndex, int toIndex) {
		List<E> sublist = (List) subListImpl(fromIndex, toIndex);
		return sublist;
	}

	@Override
	public ListIterator<E> listIterator(int index) {
		AbstractListIterator<E> iterator = iteratorAt(index);
		return iterator;
	}

	@Override
	public ListIterator<E> listIterator() {
		AbstractListIterator<E> iterator = listIteratorImpl();
		return iterator;
	}

	@Override
	public Iterator<E> iterator() {
		UnmodifiableIterator<E> iterator = unmodifiableIterator();
		return iterator;
	}
}
