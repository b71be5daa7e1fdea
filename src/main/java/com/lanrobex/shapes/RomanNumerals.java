package com.lanrobex.shapes;

/**
 * Lower-case roman numerals for list numbering.
 */
public final class RomanNumerals {
	private static final int[] VALUES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
	private static final String[] DIGITS = { "m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i" };

	private RomanNumerals() {
	}

	/**
	 * 4 gives "iv", 1994 "mcmxciv". Values below 1 give the decimal number.
	 */
	public static String format(int value) {
		if (value < 1) {
			return Integer.toString(value);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < VALUES.length; i++) {
			while (value >= VALUES[i]) {
				sb.append(DIGITS[i]);
				value -= VALUES[i];
			}
		}
		return sb.toString();
	}
}
