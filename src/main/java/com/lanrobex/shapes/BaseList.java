package com.lanrobex.shapes;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Elements kept at offsets, in offset order. An element at offset k stands for the run that ends
 * at k, so {@link #getAt(int)} and {@link #getOffset(int)} find the first element at or after an
 * offset. Offsets from Integer.MAX_VALUE - 1 on are end markers and never move.
 */
public class BaseList<T> implements IndexedCollection<T>, Externalizable {
	private static final int FIXED = Integer.MAX_VALUE - 1;

	int[] keys = new int[8];
	private Object[] values = new Object[8];
	int size;

	public BaseList() {
	}

	/**
	 * The element at list position index.
	 */
	@SuppressWarnings("unchecked")
	public T get(int index) {
		return (T) values[index];
	}

	/**
	 * List position of the first key at or after offset.
	 */
	private int find(int offset) {
		int lo = 0, hi = size;
		while (lo < hi) {
			int mid = (lo + hi) >>> 1;
			if (keys[mid] < offset) {
				lo = mid + 1;
			} else {
				hi = mid;
			}
		}
		return lo;
	}

	@Override
	public final NormalIterator<T> iteratorAt(int index) {
		return new NormalIterator<T>(this, find(index));
	}

	/**
	 * The last offset before offset, or -1.
	 */
	@Override
	public final int getIndex(int offset) {
		int i = find(offset);
		return i > 0 ? keys[i - 1] : -1;
	}

	/**
	 * Puts element at offset index, replacing the one there.
	 */
	@Override
	public final void insert(T element, int index) {
		int i = find(index);
		if (i < size && keys[i] == index) {
			values[i] = element;
			return;
		}
		if (size == keys.length) {
			keys = Arrays.copyOf(keys, size * 2);
			values = Arrays.copyOf(values, size * 2);
		}
		System.arraycopy(keys, i, keys, i + 1, size - i);
		System.arraycopy(values, i, values, i + 1, size - i);
		keys[i] = index;
		values[i] = element;
		size++;
	}

	/**
	 * Removes the offsets in [index, end) and moves the later ones back by end - index.
	 */
	@Override
	public final void shift(int index, int end) {
		adjust(index, end);
		int delta = end - index;
		for (int i = find(end); i < size; i++) {
			if (keys[i] < FIXED) {
				keys[i] -= delta;
			}
		}
	}

	/**
	 * Moves the offsets from index on forward by amount, opening a gap.
	 */
	@Override
	public final void decrementOffset(int index, int amount) {
		for (int i = find(index); i < size; i++) {
			if (keys[i] < FIXED) {
				keys[i] = Math.min(keys[i] + amount, FIXED - 1);
			}
		}
	}

	/**
	 * Removes the offsets in [index, end).
	 */
	@Override
	public final void adjust(int index, int end) {
		int from = find(index);
		int to = find(end);
		if (to > from) {
			System.arraycopy(keys, to, keys, from, size - to);
			System.arraycopy(values, to, values, from, size - to);
			Arrays.fill(values, size - (to - from), size, null);
			size -= to - from;
		}
	}

	/**
	 * The first offset at or after index, or -1.
	 */
	@Override
	public final int getOffset(int index) {
		int i = find(index);
		return i < size ? keys[i] : -1;
	}

	@Override
	public final boolean isEmpty() {
		return size == 0;
	}

	/**
	 * The element at the first offset at or after index, or null.
	 */
	@Override
	public final T getAt(int index) {
		int i = find(index);
		return i < size ? get(i) : null;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		size = in.readInt();
		keys = new int[Math.max(8, size)];
		values = new Object[keys.length];
		for (int i = 0; i < size; i++) {
			keys[i] = in.readInt();
			values[i] = in.readObject();
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(size);
		for (int i = 0; i < size; i++) {
			out.writeInt(keys[i]);
			out.writeObject(values[i]);
		}
	}
}
