package com.lanrobex.shapes;

/**
 * Reads the vertex and segment arrays of a binary (Escher) shape path. Both are MSO arrays: the
 * element count (2 bytes), the allocated count (2 bytes) and the element size (2 bytes; 0xFFF0
 * means 4), followed by the elements. A segment element is a little-endian 16-bit value: the
 * top three bits give the kind (line, curve, move, close, end, escape), an escape carries its
 * code in bits 8 to 12, and the low bits give the count.
 */
public final class SegmentInfo {

	public static final byte[] LINE_TO = segment(0x0001);
	public static final byte[] CUBIC_BEZIER_TO = segment(0x2000);
	public static final byte[] CURVE_TO = segment(0x2001);
	public static final byte[] MOVE_TO = segment(0x4000);
	public static final byte[] CLOSE = segment(0x6001);
	public static final byte[] END = segment(0x8000);
	public static final byte[] ESCAPE = segment(0xA000);
	public static final byte[] ARC_TO = segment(0xA103);
	public static final byte[] QUAD_BEZIER_TO = segment(0xA902);
	public static final byte[] NO_FILL = segment(0xAA00);
	public static final byte[] NO_STROKE = segment(0xAB00);
	public static final byte[] PREFIX = segment(0xAC00);
	public static final byte[] PREFIX_ESCAPE = segment(0xAD00);
	public static final byte[] PREFIX_EXTENDED = segment(0xAE00);
	public static final byte[] ESCAPE_EXTENDED = segment(0xB400);

	private static final int HEADER_SIZE = 6;

	private SegmentInfo() {
	}

	private static byte[] segment(int value) {
		return new byte[] { (byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF) };
	}

	/**
	 * The size in bytes of one element of the array.
	 */
	public static int elementSize(byte[] data) {
		int size = (data[4] & 0xFF) | ((data[5] & 0xFF) << 8);
		return size == 0xFFF0 ? 4 : size;
	}

	/**
	 * A copy of element index of the array.
	 */
	public static byte[] element(int index, byte[] data) {
		int size = elementSize(data);
		byte[] element = new byte[size];
		System.arraycopy(data, HEADER_SIZE + index * size, element, 0, size);
		return element;
	}
}
