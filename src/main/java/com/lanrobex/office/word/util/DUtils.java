package com.lanrobex.office.word.util;

/**
 * Debugging helpers of the Word viewer.
 */
public final class DUtils {

	/**
	 * How often a measured step ran and how long it took in all, in milliseconds.
	 */
	public static final class ExecutionCost {
		public int count;
		public long totalMillis;
	}

	private DUtils() {
	}
}
