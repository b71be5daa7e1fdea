package com.lanrobex.shapes;

import java.nio.charset.StandardCharsets;

/**
 * Text in the binary records: UTF-16LE, two bytes a character, or "compressed" 8-bit text, one
 * byte a character (ISO-8859-1).
 */
public final class StringCodec {

	private StringCodec() {
	}

	/** UTF-16LE text over the whole array. */
	public static String decode(byte[] data) {
		return decodeUnicode(data);
	}

	/** 8-bit text of length bytes at offset. */
	public static String decode(byte[] data, int offset, int length) {
		return decodeCompressed(data, offset, length);
	}

	public static String decodeUnicode(byte[] data) {
		return new String(data, 0, data.length & ~1, StandardCharsets.UTF_16LE);
	}

	public static String decodeCompressed(byte[] data, int offset, int length) {
		return new String(data, offset, length, StandardCharsets.ISO_8859_1);
	}

	/** Writes text as UTF-16LE into target at offset. */
	public static void encode(String text, byte[] target, int offset) {
		encodeUnicode(text, target, offset);
	}

	public static void encodeUnicode(String text, byte[] target, int offset) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_16LE);
		System.arraycopy(bytes, 0, target, offset, bytes.length);
	}
}
