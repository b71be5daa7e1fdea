package com.lanrobex.shapes;

import java.util.Arrays;

/**
 * Searches a sorted run of positions.
 */
public final class ArraySearch {
	private ArraySearch() {
	}

	/**
	 * The index of key in values[from, to), or, when key isn't there, the index of the first value
	 * greater than key.
	 */
	public static int binarySearch(int[] values, int key, int from, int to) {
		int index = Arrays.binarySearch(values, from, to, key);
		return index >= 0 ? index : -(index + 1);
	}
}
