package com.lanrobex.shapes;

import java.util.Arrays;

/**
 * A growable little-endian byte buffer. Values are written at position, which then moves past
 * them; size is the end of what has been written. putInt(int) moves position, so a length can be
 * filled in after the bytes it counts.
 */
public final class GrowableByteBuffer {
	public byte[] data;
	public int size;
	public int position;

	public GrowableByteBuffer(int capacity) {
		data = new byte[Math.max(1, capacity)];
	}

	private void ensure(int count) {
		int needed = position + count;
		if (needed > data.length) {
			data = Arrays.copyOf(data, Math.max(needed, data.length * 2));
		}
	}

	private void advance(int count) {
		position += count;
		size = Math.max(size, position);
	}

	public final void writeByte(byte value) {
		ensure(1);
		data[position] = value;
		advance(1);
	}

	public final void putByte(byte value) {
		writeByte(value);
	}

	/** Writes the low byte of value. */
	public final void writeUByte(short value) {
		writeByte((byte) value);
	}

	public final void writeShort(short value) {
		ensure(2);
		data[position] = (byte) value;
		data[position + 1] = (byte) (value >> 8);
		advance(2);
	}

	public final void putShort(short value) {
		writeShort(value);
	}

	public final void writeInt(int value) {
		ensure(4);
		data[position] = (byte) value;
		data[position + 1] = (byte) (value >> 8);
		data[position + 2] = (byte) (value >> 16);
		data[position + 3] = (byte) (value >> 24);
		advance(4);
	}

	/** Writes an 0xAARRGGBB colour as a COLORREF: red, green, blue, then a zero byte. */
	public final void writeColor(int argb) {
		writeByte((byte) (argb >> 16));
		writeByte((byte) (argb >> 8));
		writeByte((byte) argb);
		writeByte((byte) 0);
	}

	/** Moves position to the offset. */
	public final void putInt(int offset) {
		position = offset;
	}

	public final void reset() {
		position = 0;
		size = 0;
	}

	public final byte[] toBytes() {
		return Arrays.copyOf(data, size);
	}
}
