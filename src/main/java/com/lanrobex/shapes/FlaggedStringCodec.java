package com.lanrobex.shapes;

import java.io.UnsupportedEncodingException;

/**
 * Reading and writing strings stored with an encoding flag.
 */
public final class FlaggedStringCodec {
	/**
	 * Reads a string stored with one byte per character.
	 *
	 * @param data   Data source.
	 * @param length Length of string (in characters).
	 * @return String value.
	 */
	public static String readLatin1(final ByteReader data, final int length) {
		final char[] chars = new char[length];
		for (int i = 0; i < chars.length; i++) {
			// Each byte maps straight to the char with the same code, 0 to 255.
			chars[i] = (char) data.readUByte();
		}
		return new String(chars);
	}

	/**
	 * Reads a string with a length prefix and a flags byte.
	 *
	 * @param data Data source.
	 * @return String value.
	 */
	public static String readString(final ByteReader data) {
		// The length counts characters, not bytes, and is unsigned, so 0 to 65535.
		final int length = data.readUShort();

		final byte flags = data.readByte();
		// Only bit 0 of the flags is tested; the other bits are ignored.
		if ((flags & 0x01) == 0) {
			return readLatin1(data, length);
		} else {
			return readUtf16(data, length);
		}
	}

	/**
	 * Reads a string without length prefix.
	 *
	 * @param data   Data source.
	 * @param length Length of string (in characters).
	 * @return String value.
	 */
	public static String readSizedString(final ByteReader data, final int length) {
		final byte flags = data.readByte();
		if ((flags & 0x01) == 0) {
			return readLatin1(data, length);
		} else {
			return readUtf16(data, length);
		}
	}

	/**
	 * Writes a string with a length prefix and a flags byte.
	 *
	 * @param data  Data sink.
	 * @param value String value.
	 */
	public static void writeString(final ByteWriter data, final String value) {
		// value.length() counts UTF-16 units, so a surrogate pair counts as two; the count is read
		// back as unsigned 16-bit, so longer strings do not round-trip.
		data.writeShort(value.length());
		final boolean utf16 = needsUtf16(value);
		data.writeByte(utf16 ? 1 : 0);
		if (utf16) {
			writeUtf16(value, data);
		} else {
			writeLatin1(value, data);
		}
	}

	/**
	 * Writes a string without length prefix.
	 *
	 * @param data  Data sink.
	 * @param value String value.
	 */
	public static void writeStringBody(final ByteWriter data, final String value) {
		// No length is written; the reader must already know the character count, as
		// readSizedString expects.
		final boolean utf16 = needsUtf16(value);
		data.writeByte(utf16 ? 1 : 0);
		if (utf16) {
			writeUtf16(value, data);
		} else {
			writeLatin1(value, data);
		}
	}

	/**
	 * Returns the length of the string as written by writeString.
	 *
	 * @param value String value.
	 * @return Length in bytes.
	 */
	public static int sizeOfString(final String value) {
		// 2 length bytes plus 1 flag byte, then 1 or 2 bytes per char: "abc" takes 6, a single
		// char above 0xFF takes 5.
		return 3 + value.length() * (needsUtf16(value) ? 2 : 1);
	}

	public static void writeLatin1(final String value, final ByteWriter data) {
		final byte[] encoded;
		try {
			// ISO-8859-1 and UTF-16LE are charsets every Java platform must provide, so this catch
			// is not expected to fire.
			encoded = value.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}

		data.write(encoded);
	}

	public static void writeUtf16(final String value, final ByteWriter data) {
		final byte[] encoded;
		try {
			encoded = value.getBytes("UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		data.write(encoded);
	}

	public static String readUtf16(final ByteReader data, final int length) {
		final char[] chars = new char[length];
		for (int i = 0; i < chars.length; i++) {
			// Each unsigned 16-bit unit becomes one char; surrogate pairs arrive as two units.
			chars[i] = (char) data.readUShort();
		}
		return new String(chars);
	}

	public static boolean needsUtf16(final String value) {
		if (value == null) {
			return false;
		}

		for (int i = 0; i < value.length(); i++) {
			final char c = value.charAt(i);
			// One char above 0xFF switches the whole string to two bytes per char; null yields
			// false.
			if (c > 0xff) {
				return true;
			}
		}

		return false;
	}
}
