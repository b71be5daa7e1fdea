package com.lanrobex.shapes;

public final class BinarySearch {
	/**
	 * Returns the first index in [0, end) whose value is >= key, or end; requires end >= 1.
	 * Example: {3, 7, 9} with key 8 gives 2.
	 */
	public static int binarySearch(int[] a, int key, int begin, int end) {
		// The search always starts at index 0; begin is not used.
		int low = 0;
		int high = end - 1;
		int mid = (low + high) >> 1;

		while (low < high) {
			final int midVal = a[mid];
			if (midVal >= key) {
				high = mid;
			} else {
				low = mid + 1;
			}
			mid = (low + high) >> 1;
		}
		int i = a[mid];
		if (i < key) {
			return mid + 1;
		}
		return mid;
	}
}
