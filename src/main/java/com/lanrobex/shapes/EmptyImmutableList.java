/*
 * A single shared immutable list with no elements, reached through EMPTY2. Every query answers as
 * an empty list would, every iterator is the shared empty list iterator, and methods taking
 * indexes check them against size 0 through Preconditions, so only position 0 or the range 0..0
 * passes.
 */
package com.lanrobex.shapes;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.Nullable;

final class EmptyImmutableList extends ImmutableList<Object> {

	static final EmptyImmutableList EMPTY2 = new EmptyImmutableList();

	private EmptyImmutableList() {
	}

	@Override
	public int size() {
		return 0;
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	boolean isPartialView() {
		return false;
	}

	@Override
	public boolean contains(@Nullable Object target) {
		return false;
	}

	@Override
	public boolean containsAll(Collection<?> targets) {
		return targets.isEmpty();
	}

	@Override
	public UnmodifiableIterator<Object> unmodifiableIterator() {
		return Iterators.EMPTY_LIST_ITERATOR;
	}

	@Override
	public Object[] toArray() {
		return ObjectArrays.EMPTY_ARRAY;
	}

	@Override
	public <T> T[] toArray(T[] array) {
		// Follows the List.toArray rule that the slot after the last element, here index 0, is set
		// to null when the array has room.
		if (array.length > 0) {
			array[0] = null;
		}
		return array;
	}

	@Override
	public Object get(int index) {
		// With size 0 no index is a valid element index, so this check is expected to throw before
		// the AssertionError line is reached.
		Preconditions.checkElementIndex(index, 0, "index");
		throw new AssertionError("unreachable");
	}

	@Override
	public int indexOf(@Nullable Object target) {
		return -1;
	}

	@Override
	public int lastIndexOf(@Nullable Object target) {
		return -1;
	}

	@Override
	public ImmutableList<Object> subListImpl(int fromIndex, int toIndex) {
		// Only fromIndex == toIndex == 0 passes, and the empty sublist is this list itself.
		Preconditions.checkPositionIndexes(fromIndex, toIndex, 0);
		return this;
	}

	@Override
	public AbstractListIterator<Object> listIteratorImpl() {
		return Iterators.EMPTY_LIST_ITERATOR;
	}

	@Override
	public AbstractListIterator<Object> iteratorAt(int start) {
		Preconditions.checkPositionIndex(start, 0, "index");
		return Iterators.EMPTY_LIST_ITERATOR;
	}

	@Override
	public boolean equals(@Nullable Object object) {
		// Equal to any List that is empty, whatever its class, as the List.equals contract
		// requires.
		if (object instanceof List) {
			List<?> that;
			that = (List<?>) object;
			return that.isEmpty();
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// 1 is the List.hashCode value of an empty list, the starting value of its hash formula.
		return 1;
	}
	
	@Override
	public String toString() {
		return "[]";
	}
	
	@Override
	public List subList(int start, int end) {
		Preconditions.checkPositionIndexes(start, end, 0);
		return this;
	}

	@Override
	public ListIterator listIterator(int start) {
		return iteratorAt(start);
	}

	@Override
	public ListIterator listIterator() {
		return Iterators.EMPTY_LIST_ITERATOR;
	}

	@Override
	public java.util.Iterator iterator() {
		return Iterators.EMPTY_LIST_ITERATOR;
	}

}
