/*
 * Concatenates NodeArray nodes into one indexed sequence by keeping a running total of their sizes
 * alongside the node array. Slot 0 is a null sentinel with total 0, so size counts it and size()
 * reads the last running total. Subclasses supply the array factory and the starting capacity,
 * which is also the growth step.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public abstract class CumulativeList<T extends NodeArray> implements NodeArray, Serializable {

	protected abstract int initialSize();

	protected abstract T[] createArray(int cap);

	protected T[] elements;
	protected int[] cumulative;
	protected int size;

	public CumulativeList() {
		elements = createArray(initialSize());
		elements[0] = null;
		cumulative = new int[initialSize()];
		cumulative[0] = 0;
		size = 1;
	}

	@Override
	public int size() {
		return cumulative[size - 1];
	}

	protected final void append(T node) {
		if (size == elements.length) {
			int extraSize = initialSize();
			int newSize = elements.length + extraSize;
			T[] newArray = createArray(newSize);
			System.arraycopy(elements, 0, newArray, 0, size);
			elements = newArray;

			int[] newArray2 = new int[newSize];
			System.arraycopy(cumulative, 0, newArray2, 0, size);
			cumulative = newArray2;
		}
		elements[size] = node;
		// node must be non-null, since its size is read here to extend the running total.
		cumulative[size] = cumulative[size - 1] + node.size();
		size++;
	}

	protected final int indexFor(int index) {
		int total = cumulative[size - 1];
		Preconditions.checkPositionIndex(index, total, "index");
		// With node sizes 3 and 4, cumulative is 0, 3, 7, so index 0 maps to slot 1 and index 3 to
		// slot 2. A hit on a running total marks the first char of the next node.
		int i = BinarySearch.binarySearch(cumulative, index, 0, size);
		if (cumulative[i] == index) {
			return i + 1;
		}
		return i;
	}

}
