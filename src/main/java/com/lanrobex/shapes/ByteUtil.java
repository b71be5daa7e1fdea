package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * ByteUtils' little-endian helpers, with the long, char and stream forms.
 */
public final class ByteUtil extends ByteUtils {

	private ByteUtil() {
	}

	public static short getShort(byte[] buf, int offset) {
		return readShort(buf, offset);
	}

	public static short readShortAt(byte[] buf, int offset) {
		return readShort(buf, offset);
	}

	public static char readChar(byte[] buf, int offset) {
		return (char) readUnsignedShort(buf, offset);
	}

	public static void putShort(byte[] buf, int offset, short value) {
		writeShort(buf, offset, value);
	}

	public static void putInt(byte[] buf, int offset, int value) {
		writeInt(buf, offset, value);
	}

	public static void writeLong(byte[] buf, int offset, long value) {
		writeInt(buf, offset, (int) value);
		writeInt(buf, offset + 4, (int) (value >>> 32));
	}

	public static void writeShort(ByteArrayOutputStream out, short value) {
		out.write(value & 0xFF);
		out.write((value >>> 8) & 0xFF);
	}

	public static void writeIntTo(int value, ByteArrayOutputStream out) {
		out.write(value & 0xFF);
		out.write((value >>> 8) & 0xFF);
		out.write((value >>> 16) & 0xFF);
		out.write((value >>> 24) & 0xFF);
	}

	public static long readLong(InputStream in) throws IOException {
		return (readInt(in) & 0xFFFFFFFFL) | ((long) readInt(in) << 32);
	}
}
