/*
 * Decodes binary data from read() and read(byte[]) into integers of either byte order (chosen by
 * littleEndian), floats, UTF-16 strings, colours, points, rectangles and matrices. Array readers
 * start at most 2048 entries long and grow as data arrives, so a large declared count does not
 * force a large allocation. Points read with transformation also update a bounding box in minX
 * through maxY, mapped through any matrix installed by applyMatrix.
 */
package com.lanrobex.shapes;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public abstract class StreamReader implements DataReader {
	/**
	 * The bounds start inverted, with each minimum at the largest value and each maximum at the
	 * smallest, so the first point passed to expandBounds sets all four.
	 */
	public StreamReader() {
		this.minY = Long.MAX_VALUE;
		this.minX = Long.MAX_VALUE;
		this.maxX = Long.MIN_VALUE;
		this.maxY = Long.MIN_VALUE;
	}

	public final InputStream getStream() {
		return this.stream;
	}

	@Override
	public final byte readByte() throws EOFException, IOException {
		// read() gives a byte value as a non-negative int, or a negative value at the end of the
		// stream, which becomes an EOFException.
		int next = read();
		if (next >= 0)
			return (byte) next;
		throw new EOFException();
	}

	@Override
	public final byte[] readBytes(final int num) throws IOException {
		// Allocates at most 2048 bytes up front and doubles toward num as data arrives. For num =
		// 5000 the array grows 2048, 4096, 5000, with readInto filling each new tail, so a
		// truncated stream fails before the full size is allocated.
		byte[] result = new byte[initialCapacity(num)];
		int pos = 0;
		while (pos < num) {
			if (pos == result.length) {
				result = Arrays.copyOf(result, grownCapacity(result.length, num));
			}
			readInto(result.length - pos, result, pos);
			pos = result.length;
		}
		return result;
	}

	@Override
	public final byte[] readByteSequence(final int num) throws IOException {
		byte[] result = new byte[initialCapacity(num)];
		for (int i = 0; i < num; ++i) {
			if (i == result.length) {
				result = Arrays.copyOf(result, grownCapacity(result.length, num));
			}
			result[i] = readByte();
		}
		return result;
	}

	@Override
	public final void readInto(final int num, final byte[] result,
			final int offset) throws IOException {
		// The sum is computed as a long, so a large offset plus num cannot wrap past
		// Integer.MAX_VALUE and pass the check.
		if (num < 0 || offset < 0 || (long) offset + num > result.length) {
			throw new IOException("Invalid size: " + num);
		}
		byte[] buffer = new byte[Math.min(num, 2048)];
		for (int pos = 0; pos < num;) {
			int remaining = num - pos;
			// The last segment shrinks the buffer, so read(byte[]) is never asked for more than
			// num bytes in total.
			if (remaining < buffer.length) {
				buffer = new byte[remaining];
			}
			int nSegRead = this.read(buffer);
			if (nSegRead > 0) {
				System.arraycopy(buffer, 0, result, pos + offset, nSegRead);
				pos += nSegRead;
			} else if (nSegRead < 0)
				throw new EOFException();
		}
	}

	@Override
	public final int readUnsignedByte() throws IOException {
		int next = this.read();
		if (next >= 0)
			return next;
		throw new EOFException();
	}

	@Override
	public final int[] readUnsignedBytes(final int num) throws EOFException,
			IOException {
		int[] result = new int[initialCapacity(num)];
		for (int i = 0; i < num; i++) {
			if (i == result.length) {
				result = Arrays.copyOf(result, grownCapacity(result.length, num));
			}
			int next = this.read();
			if (next >= 0)
				result[i] = next;
			else
				throw new EOFException();
		}
		return result;
	}

	@Override
	public final boolean readBoolean() throws IOException {
		byte b = readByte();
		return b != (byte) 0x00;
	}

	@Override
	public final short readShort() throws IOException {
		int b1 = readUnsignedByte();
		int b2 = readUnsignedByte();
		if (littleEndian) {
			// For example, bytes 0x34, 0x12 read little-endian give 0x1234 = 4660. The cast turns
			// values above 0x7FFF negative.
			return (short) (b1 + (b2 << 8));
		} else {
			return (short) (b2 + (b1 << 8));
		}
	}

	@Override
	public final int readSignedShort() throws IOException {
		// The high byte comes from readByte and is sign-extended, so bytes 0x34, 0xFF read
		// little-endian give (-1 << 8) | 0x34 = -204.
		if (this.littleEndian) {
			int low = readUnsignedByte();
			int high = readByte();
			return (high << 8) | low;
		} else {
			int high = readByte();
			int low = readUnsignedByte();
			return (high << 8) | low;
		}
	}

	@Override
	public final int readUnsignedShort() throws IOException {
		int b1 = readUnsignedByte();
		int b2 = readUnsignedByte();
		if (littleEndian) {
			return b1 + (b2 << 8);
		} else {
			return b2 + (b1 << 8);
		}
	}

	private int readIntBits() throws IOException {
		int b1 = readUnsignedByte();
		int b2 = readUnsignedByte();
		int b3 = readUnsignedByte();
		int b4 = readUnsignedByte();
		// The int arithmetic wraps, so bytes FF FF FF FF give -1. readUnsignedInt does the same
		// sum in long and gives 4294967295.
		if (littleEndian) {
			return b1 + (b2 << 8) + (b3 << 16) + (b4 << 24);
		} else {
			return b4 + (b3 << 8) + (b2 << 16) + (b1 << 24);
		}
	}

	@Override
	public final int readUnsignedIntAsInt() throws IOException {
		long l = readUnsignedInt();
		return (int) l;
	}

	@Override
	public final long readUnsignedInt() throws IOException {
		long b1 = readUnsignedByte();
		long b2 = readUnsignedByte();
		long b3 = readUnsignedByte();
		long b4 = readUnsignedByte();
		if (littleEndian) {
			return b1 + (b2 << 8) + (b3 << 16) + (b4 << 24);
		} else {
			return b4 + (b3 << 8) + (b2 << 16) + (b1 << 24);
		}
	}

	@Override
	public final int readInt() throws IOException {
		return readIntBits();
	}

	@Override
	public final int readRecordSize() throws IOException {
		return (int) readUnsignedInt();
	}

	@Override
	public final float readFloat() throws IOException {
		int intBits = readIntBits();
		return Float.intBitsToFloat(intBits);
	}

	@Override
	public final int readShortValue() throws IOException {
		return readUnsignedShort();
	}

	@Override
	public final int readCount() throws IOException {
		return (int) readUnsignedInt();
	}

	@Override
	public final String readUtf16String(final int length) throws IOException {
		// length counts UTF-16 code units, and the upper limit keeps length * 2 from overflowing.
		if (length < 0 || length > Integer.MAX_VALUE / 2) {
			throw new IOException("Invalid size: " + length);
		}
		byte[] buffer = readBytes(length * 2);
		// find null terminator
		int realLength = 2 * length;
		// Scans two-byte aligned pairs for a 00 00 terminator. With length 3, the bytes 48 00 69
		// 00 00 00 decode to "Hi".
		for (int i = 0; i < length * 2; i += 2) {
			if (buffer[i] == 0 && buffer[i + 1] == 0) {
				realLength = i;
				break;
			}
		}
		return new String(buffer, 0, realLength, "UTF-16LE");
	}

	@Override
	public final int readColor() throws IOException {
		int red = readUnsignedByte();
		int green = readUnsignedByte();
		int blue = readUnsignedByte();
		readByte(); // fourth byte is skipped
		return Color.rgb(red, green, blue);
	}

	@Override
	public final Point[] readShortPoints(final int count) throws IOException {
		Point[] result = new Point[initialCapacity(count)];
		for (int i = 0; i < count; i++) {
			if (i == result.length) {
				result = Arrays.copyOf(result, grownCapacity(result.length, count));
			}
			int x = readShort();
			int y = readShort();
			result[i] = transformPoint(x, y);
		}
		return result;
	}

	@Override
	public final Point readTransformedPoint() throws IOException {
		return readPoint(true);
	}

	@Override
	public final Point readPoint(boolean transform) throws IOException {
		int x = readIntBits();
		int y = readIntBits();
		return transform ? transformPoint(x, y) : new Point(x, y);
	}

	@Override
	public final Point[] readPointArray(int count) throws IOException {
		Point[] result = new Point[initialCapacity(count)];
		for (int i = 0; i < count; i++) {
			if (i == result.length) {
				result = Arrays.copyOf(result, grownCapacity(result.length, count));
			}
			result[i] = readPoint(true);
		}
		return result;
	}

	private static int initialCapacity(int num) throws IOException {
		if (num < 0) {
			throw new IOException("Invalid size: " + num);
		}
		return Math.min(num, 2048);
	}

	private static int grownCapacity(int current, int num) {
		// Doubles the current size, never going below 1 or above num. Working in long keeps 2 *
		// current from overflowing.
		return (int) Math.min((long) num, Math.max(1L, 2L * current));
	}

	@Override
	public final Rect readSizeRect() throws IOException {
		int width = readIntBits();
		int height = readIntBits();
		return new Rect(0, 0, width, height);
	}

	@Override
	public final Rect readShortRect() throws IOException {
		int x1 = readUnsignedShort();
		int y1 = readUnsignedShort();
		int x2 = readUnsignedShort();
		int y2 = readUnsignedShort();
		return new Rect(x1, y1, x2, y2);
	}

	@Override
	public final Rect readIntRect() throws IOException {
		int x1 = readIntBits();
		int y1 = readIntBits();
		int x2 = readIntBits();
		int y2 = readIntBits();
		return new Rect(x1, y1, x2, y2);
	}

	@Override
	public final Matrix readMatrix() throws IOException {
		Matrix result = new Matrix();
		float[] values = new float[9];
		values[0] = readFloat();
		values[1] = readFloat();
		values[2] = readFloat();
		values[3] = readFloat();
		values[4] = readFloat();
		values[5] = readFloat();
		values[6] = 0;
		values[7] = 0;
		values[8] = 1;
		// Rotates slots 2, 3 and 4, so the third value read lands at MSKEW_Y, the fourth at
		// MSCALE_Y and the fifth at MTRANS_X. The first, second and sixth values stay at MSCALE_X,
		// MSKEW_X and MTRANS_Y.
		float temp = values[2];
		values[2] = values[4];
		values[4] = values[3];
		values[3] = temp;
		result.setValues(values);
		return result;
	}

	@Override
	public final void applyMatrix(Matrix matrix) {
		// Copies the nine values into matrixValues. Nothing in this class resets hasMatrix, so
		// every later point keeps being mapped.
		matrix.getValues(matrixValues);
		hasMatrix = true;
	}

	public final void expandBounds(float x, float y) {
		if (hasMatrix) {
			// Computes x' = scaleX*x + skewX*y + transX and y' = skewY*x + scaleY*y + transY. tx
			// holds x' so that y' is still computed from the original x.
			float tx = matrixValues[Matrix.MSCALE_X] * x
					+ matrixValues[Matrix.MSKEW_X] * y + matrixValues[Matrix.MTRANS_X];
			y = matrixValues[Matrix.MSKEW_Y] * x
					+ matrixValues[Matrix.MSCALE_Y] * y + matrixValues[Matrix.MTRANS_Y];
			x = tx;
		}

		// For example, the points (3, 5) and then (-1, 8) leave minX = -1, maxX = 3, minY = 5 and
		// maxY = 8.
		if (x > maxX) {
			maxX = x;
		}
		if (y > maxY) {
			maxY = y;
		}
		if (x < minX) {
			minX = x;
		}
		if (y < minY) {
			minY = y;
		}
	}

	private Point transformPoint(int x, int y) {
		// When a matrix is set, the bounds use the mapped coordinates, while the returned Point
		// keeps the raw ones.
		expandBounds(x, y);
		return new Point(x, y);
	}

	protected InputStream stream;

	protected boolean littleEndian;
	protected float[] matrixValues = new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 };
	protected boolean hasMatrix = false;

	public float minX;
	public float maxX;
	public float minY;
	public float maxY;

}
