package com.lanrobex.shapes;

import java.util.List;

/**
 * Small helpers over lists.
 */
public final class ListUtils {
	private ListUtils() {
	}

	public static <T> T first(List<T> list) {
		return list.get(0);
	}

	public static <T> T last(List<T> list) {
		return list.get(list.size() - 1);
	}

	public static <T> T lastOrNull(List<T> list) {
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	public static int sum(List<Integer> values) {
		int sum = 0;
		for (int value : values) {
			sum += value;
		}
		return sum;
	}

	public static long sumOf(List<Long> values) {
		long sum = 0;
		for (long value : values) {
			sum += value;
		}
		return sum;
	}

	public static long min(List<Long> values) {
		long min = Long.MAX_VALUE;
		for (long value : values) {
			min = Math.min(min, value);
		}
		return min;
	}
}
