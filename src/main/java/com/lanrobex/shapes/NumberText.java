package com.lanrobex.shapes;

import java.util.Locale;

/**
 * Writes a list number in one of Word's number formats (the codes NumFmtElement reads).
 */
public final class NumberText {
	private NumberText() {
	}

	public static String format(int number, int format) {
		switch (format) {
			case 1:
				return RomanNumerals.format(number).toUpperCase(Locale.ROOT);
			case 2:
				return RomanNumerals.format(number);
			case 3:
				return letters(number).toUpperCase(Locale.ROOT);
			case 4:
				return letters(number);
			case 5:
				return number + ordinalSuffix(number);
			case 8:
				return Integer.toHexString(number).toUpperCase(Locale.ROOT);
			case 14:
			case 19:
				return fullWidth(Integer.toString(number));
			case 18:
				return number >= 1 && number <= 20 ? String.valueOf((char) ('\u2460' + number - 1))
						: Integer.toString(number);
			case 22:
				return number < 10 && number >= 0 ? "0" + number : Integer.toString(number);
			case 23:
			case 60:
				return "";
			case 57:
				return "- " + number + " -";
			default:
				return Integer.toString(number);
		}
	}

	/**
	 * a to z, then aa to zz, and so on: 27 gives "aa".
	 */
	private static String letters(int number) {
		if (number < 1) {
			return Integer.toString(number);
		}
		char letter = (char) ('a' + (number - 1) % 26);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i <= (number - 1) / 26; i++) {
			sb.append(letter);
		}
		return sb.toString();
	}

	private static String ordinalSuffix(int number) {
		int lastTwo = number % 100;
		if (lastTwo >= 11 && lastTwo <= 13) {
			return "th";
		}
		switch (number % 10) {
			case 1:
				return "st";
			case 2:
				return "nd";
			case 3:
				return "rd";
			default:
				return "th";
		}
	}

	private static String fullWidth(String digits) {
		StringBuilder sb = new StringBuilder(digits.length());
		for (int i = 0; i < digits.length(); i++) {
			char c = digits.charAt(i);
			sb.append(c >= '0' && c <= '9' ? (char) (c - '0' + '\uFF10') : c);
		}
		return sb.toString();
	}
}
