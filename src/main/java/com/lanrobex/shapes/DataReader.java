package com.lanrobex.shapes;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

/**
 * Reads the fields of metafile records in the file's byte order. The default methods are the
 * names record classes use for the same reads.
 */
public interface DataReader {

	byte readByte() throws IOException;

	byte[] readBytes(int num) throws IOException;

	/**
	 * The next byte as 0..255, or -1 at the end.
	 */
	int read() throws IOException;

	/**
	 * Fills data as far as the input goes; the count read, or -1 at the end.
	 */
	int read(byte[] data) throws IOException;

	byte[] readByteSequence(int num) throws IOException;

	void readInto(int num, byte[] result, int offset) throws IOException;

	int readUnsignedByte() throws IOException;

	int[] readUnsignedBytes(int num) throws IOException;

	boolean readBoolean() throws IOException;

	short readShort() throws IOException;

	int readSignedShort() throws IOException;

	int readUnsignedShort() throws IOException;

	int readUnsignedIntAsInt() throws IOException;

	long readUnsignedInt() throws IOException;

	int readInt() throws IOException;

	int readRecordSize() throws IOException;

	float readFloat() throws IOException;

	int readShortValue() throws IOException;

	int readCount() throws IOException;

	String readUtf16String(int length) throws IOException;

	int readColor() throws IOException;

	Point[] readShortPoints(int count) throws IOException;

	Point readTransformedPoint() throws IOException;

	Point readPoint(boolean transform) throws IOException;

	Point[] readPointArray(int count) throws IOException;

	Rect readSizeRect() throws IOException;

	Rect readShortRect() throws IOException;

	Rect readIntRect() throws IOException;

	Matrix readMatrix() throws IOException;

	void applyMatrix(Matrix matrix);

	void skipBytes(int n) throws IOException;

	default short readInt16() throws IOException {
		return readShort();
	}

	default int readInt32() throws IOException {
		return readInt();
	}

	/** A DWORD field of an EMF record (all its callers: counts, offsets, sizes, modes). */
	default int readWord() throws IOException {
		return readInt();
	}

	default int readUShort() throws IOException {
		return readUnsignedShort();
	}

	default int readUInt() throws IOException {
		return readUnsignedIntAsInt();
	}

	default long readUInt32() throws IOException {
		return readUnsignedInt();
	}

	default int[] readInts(int count) throws IOException {
		int[] values = new int[count];
		for (int i = 0; i < count; i++) {
			values[i] = readInt();
		}
		return values;
	}

	default String readString(int length) throws IOException {
		return readUtf16String(length);
	}

	default Point readPoint() throws IOException {
		return readPoint(false);
	}

	/**
	 * 16-bit points.
	 */
	default Point[] readPoints(int count) throws IOException {
		return readShortPoints(count);
	}

	/**
	 * 32-bit points.
	 */
	default Point[] readPointsWide(int count) throws IOException {
		return readPointArray(count);
	}

	default Rect readRect() throws IOException {
		return readIntRect();
	}

	default Rect readSmallRect() throws IOException {
		return readSizeRect();
	}

	/**
	 * Skips one byte.
	 */
	default void skip() throws IOException {
		readUnsignedByte();
	}

	/**
	 * Skips the byte that pads an odd-length field.
	 */
	default void skipPadding() throws IOException {
		readUnsignedByte();
	}
}
