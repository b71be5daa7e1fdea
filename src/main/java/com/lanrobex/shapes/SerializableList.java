/*
 * Wraps an ArrayList as a serializable, cloneable list whose contains, intersect and equals
 * compare elements by identity.
 */
package com.lanrobex.shapes;

import java.io.Serializable;
import java.util.ArrayList;

import junit.framework.Assert;

public final class SerializableList<T extends Serializable> implements Serializable, Cloneable {
	private ArrayList<T> items;

	public SerializableList() {
		this.items = new ArrayList<T>();
	}

	public final void add(T item) {
		this.items.add(item);
	}

	public final T get(int i) {
		return this.items.get(i);
	}

	/**
	 * ArrayList.remove matches by equals, unlike contains; its result is handed to
	 * Preconditions.checkState.
	 */
	final void removeItem(T item) {
		boolean removed = this.items.remove(item);
		Preconditions.checkState(removed);
	}

	public final int size() {
		return this.items.size();
	}

	public final boolean isEmpty() {
		return this.items.isEmpty();
	}

	public final boolean contains(T value) {
		for (int i = 0; i < this.items.size(); i++) {
			if (this.items.get(i) == value) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses ArrayList.containsAll, which compares by equals rather than by the identity test used
	 * in contains.
	 */
	public final boolean containsAll(SerializableList<T> props) {
		return this.items.containsAll(props.items);
	}

	/**
	 * Keeps this list's order and duplicates, taking each element that is the same instance as one
	 * in props.
	 */
	public final SerializableList<T> intersect(SerializableList<T> props) {
		SerializableList<T> out = new SerializableList<T>();
		for (int i = 0; i < this.items.size(); i++) {
			T n = this.items.get(i);
			if (props.contains(n)) {
				out.add(n);
			}
		}
		return out;
	}

	/**
	 * Shallow copy: the clone gets its own ArrayList, so adding to or removing from either list
	 * leaves the other unchanged, while the elements themselves are shared.
	 */
	public final SerializableList<T> copy() {
		try {
			SerializableList<T> other = (SerializableList<T>) super.clone();
			other.items = (ArrayList<T>) this.items.clone();
			return other;
		} catch (CloneNotSupportedException e) {
			Assert.assertFalse(false);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Equal only when both lists hold the same instances in the same order.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof SerializableList) {
			SerializableList<T> other = (SerializableList<T>) obj;
			int c = this.items.size();
			if (c == other.items.size()) {
				for (int i = 0; i < c; i++) {
					if (this.items.get(i) != other.items.get(i)) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return this.copy();
	}
}
