package com.lanrobex.shapes;

/**
 * Turns an attribute string into its value. The shared text parser keeps strings as given; the
 * models use it for their attribute defaults.
 */
public interface AttributeValues {

	Object parse(String value);

	/**
	 * Text attribute values, kept as given.
	 */
	final class TextValues {
		public final String parse(String value) {
			return value;
		}

		public final String lookup(String value) {
			return value;
		}

		public final String get(String value) {
			return value;
		}
	}

	TextValues shared = new TextValues();
	TextValues instance = shared;
	TextValues defaultParser = shared;
}
