package com.lanrobex.shapes;

/**
 * Text stored as UTF-16 little-endian chars.
 */
public final class UnicodeText {

	private UnicodeText() {
	}

	/**
	 * The count chars that start at offset in the data.
	 */
	public static String read(byte[] data, int offset, int count) {
		char[] chars = new char[count];
		for (int i = 0; i < count; i++) {
			int p = offset + 2 * i;
			chars[i] = (char) ((data[p] & 0xFF) | ((data[p + 1] & 0xFF) << 8));
		}
		return new String(chars);
	}
}
