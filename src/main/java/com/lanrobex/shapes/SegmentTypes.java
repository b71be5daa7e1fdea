package com.lanrobex.shapes;

/**
 * Segment entries of a freeform shape's segment info array, as the binary presentation reader
 * compares them: two little-endian bytes, the segment kind in the top three bits of the second
 * byte and a count (or, for an escape, an escape code and a vertex count) below. Also reads the
 * entries of an array property (segment info or vertices), whose six-byte header gives the entry
 * size.
 */
public final class SegmentTypes {

	private SegmentTypes() {
	}

	public static final byte[] LINE_TO = { 0x01, 0x00 };
	public static final byte[] CURVE_TO = { 0x01, 0x20 };
	public static final byte[] MOVE_TO = { 0x00, 0x40 };
	public static final byte[] CLOSE = { 0x01, 0x60 };
	public static final byte[] END = { 0x00, (byte) 0x80 };
	/** Escape: quadratic Bezier through two vertices. */
	public static final byte[] QUAD_TO = { 0x02, (byte) 0xA9 };
	/** Escape without vertices (extension) before a move, a close or segments taken as moves. */
	public static final byte[] MOVE_ESCAPE = { 0x00, (byte) 0xA0 };
	/** Escape without vertices before or after curve segments (auto curve). */
	public static final byte[] CURVE_ESCAPE = { 0x00, (byte) 0xAD };
	/** Escape without vertices that opens a run of curves (corner curve). */
	public static final byte[] CURVE_SEQUENCE_START = { 0x00, (byte) 0xAF };
	/** Escape without vertices that follows a run of curves (smooth curve). */
	public static final byte[] CURVE_SEQUENCE = { 0x00, (byte) 0xB1 };

	/**
	 * The size in bytes of each entry: the header's entry size, where 0xFFF0 means 4 (two shorts).
	 */
	public static int getElementSize(byte[] data) {
		int size = ByteUtils.readUnsignedShort(data, 4);
		return size == 0xFFF0 ? 4 : size;
	}

	/**
	 * The bytes of entry index, or null for an index outside the data.
	 */
	public static byte[] getElement(int index, byte[] data) {
		int size = getElementSize(data);
		int start = 6 + index * size;
		if (index < 0 || size <= 0 || start + size > data.length) {
			return null;
		}
		return java.util.Arrays.copyOfRange(data, start, start + size);
	}
}
