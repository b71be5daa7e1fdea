package com.lanrobex.shapes;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

/**
 * Array helpers for the immutable collections.
 */
public final class ObjectArrays {

	private ObjectArrays() {
	}

	static final Object[] EMPTY_ARRAY = new Object[0];

	/**
	 * A new array of the collection's elements in iteration order.
	 */
	static Object[] toArray(Collection<?> c) {
		Object[] result = new Object[c.size()];
		fill(c, result);
		return result;
	}

	/**
	 * Collection.toArray(T[]): the given array when it is large enough (null-terminated when
	 * longer), else a new array of its component type.
	 */
	@SuppressWarnings("unchecked")
	static <T> T[] toArray(Collection<?> c, T[] array) {
		int size = c.size();
		if (array.length < size) {
			array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
		}
		fill(c, array);
		if (array.length > size) {
			array[size] = null;
		}
		return array;
	}

	private static void fill(Collection<?> c, Object[] array) {
		int i = 0;
		for (Iterator<?> it = c.iterator(); it.hasNext();) {
			array[i++] = it.next();
		}
	}

	static Object checkElementNotNull(Object element, int index) {
		if (element == null) {
			throw new NullPointerException("at index " + index);
		}
		return element;
	}
}
