package com.lanrobex.shapes;

/**
 * Typed parsers for attribute strings. A null string gives null.
 */
public final class AttributeParsers {

	public interface Parser<T> {
		T parse(String value);
	}

	public static final Parser<String> stringParser = new Parser<String>() {
		@Override
		public String parse(String value) {
			return value;
		}
	};

	/**
	 * A string that is not a number throws NumberFormatException.
	 */
	public static final Parser<Integer> integerParser = new Parser<Integer>() {
		@Override
		public Integer parse(String value) {
			return value == null ? null : Integer.valueOf(value.trim());
		}
	};

	/**
	 * "true", "t", "1" and "on" are true, case aside; any other string is false.
	 */
	public static final Parser<Boolean> booleanParser = new Parser<Boolean>() {
		@Override
		public Boolean parse(String value) {
			if (value == null) {
				return null;
			}
			String v = value.trim().toLowerCase(java.util.Locale.ROOT);
			return Boolean.valueOf(v.equals("true") || v.equals("t") || v.equals("1") || v.equals("on"));
		}
	};

	private AttributeParsers() {
	}
}
