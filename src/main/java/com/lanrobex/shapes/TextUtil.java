package com.lanrobex.shapes;

/**
 * Text helpers.
 */
public final class TextUtil {
	private TextUtil() {
	}

	/**
	 * The name with surrounding white space dropped and inner runs of white space made one space.
	 */
	public static String normalize(String name) {
		return name == null ? "" : name.trim().replaceAll("\\s+", " ");
	}
}
