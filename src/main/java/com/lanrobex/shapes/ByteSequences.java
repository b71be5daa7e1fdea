package com.lanrobex.shapes;

import java.util.Arrays;

/**
 * Path segment entries of an Office drawing shape (its segment info array): two little-endian
 * bytes each, a segment type in the top three bits and a count or escape code below.
 */
public final class ByteSequences {

	private ByteSequences() {
	}

	public static final byte[] LINE_TO = { 0x01, 0x00 };
	public static final byte[] CURVE_TO = { 0x01, 0x20 };
	public static final byte[] MOVE_TO = { 0x00, 0x40 };
	public static final byte[] CLOSE_SEGMENT = { 0x01, 0x60 };
	public static final byte[] END_SEGMENT = { 0x00, (byte) 0x80 };
	/** Escape: arc to, one segment. */
	public static final byte[] ARC_TO = { 0x01, (byte) 0xA3 };
	/** Escape with no vertices that follows a curve segment. */
	public static final byte[] CURVE_DATA = { 0x00, (byte) 0xAD };
	/** Escape: the path is not filled. */
	public static final byte[] NO_FILL = { 0x00, (byte) 0xAA };
	/** Escape: the path is not stroked. */
	public static final byte[] NO_STROKE = { 0x00, (byte) 0xAB };

	/**
	 * The bytes of entry index of an array whose six-byte header gives the entry size (0xFFF0
	 * meaning 2); null for an index outside the data.
	 */
	public static byte[] elementAt(int index, byte[] data) {
		int size = ByteUtils.readUnsignedShort(data, 4);
		if (size == 0xFFF0) {
			size = 2;
		}
		int start = 6 + index * size;
		if (index < 0 || size <= 0 || start + size > data.length) {
			return null;
		}
		return Arrays.copyOfRange(data, start, start + size);
	}
}
