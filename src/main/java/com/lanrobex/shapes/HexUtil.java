package com.lanrobex.shapes;

/**
 * Hex text of bytes.
 */
public final class HexUtil {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	private HexUtil() {
	}

	/**
	 * The two upper-case hex digits of a byte, such as "0F" or "A5".
	 */
	public static String toHex(byte b) {
		return new String(new char[] { DIGITS[(b >> 4) & 0xF], DIGITS[b & 0xF] });
	}
}
