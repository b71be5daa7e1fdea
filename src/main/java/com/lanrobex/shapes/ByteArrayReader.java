/*
 * Reads little-endian values from a window of a byte array, from offset up to limit = offset +
 * length, and moves a single position cursor forward with each read. The constructor, reset and
 * setBuffer all set up the same window and put the cursor at its start. The fixed-size reads check
 * the remaining room first and throw EndOfDataException when it is short. readIntoRange instead
 * copies whatever is left and reports how many bytes it took.
 */
package com.lanrobex.shapes;

import java.io.IOException;

import com.lanrobex.shapes.LittleEndianOutput.SeekOrigin;

public final class ByteArrayReader implements BinaryInput {

	/**
	 * Absolute index into buffer of the next byte to read, not an index relative to offset.
	 */
	private int position;

	/**
	 * Leaves buffer null and limit zero, so reset or setBuffer has to be called before reading.
	 */
	public ByteArrayReader() {
	}

	public ByteArrayReader(byte[] buffer) {
		this(buffer, 0, buffer.length);
	}

	private ByteArrayReader(byte[] buffer, int offset, int length) {
		Preconditions.checkArgument(buffer.length >= offset + length);
		this.offset = offset;
		this.buffer = buffer;
		this.limit = offset + length;
		this.position = offset;
	}

	/** Reads length bytes of buffer from offset on. */
	public final void reset(byte[] buffer, int offset, int length) {
		Preconditions.checkArgument(buffer.length >= offset + length);
		this.offset = offset;
		this.buffer = buffer;
		this.limit = offset + length;
		this.position = offset;
	}

	private int offset;

	private int limit;

	private byte[] buffer;

	@Override
	public final boolean readFlag(int count) throws IOException {
		// Reports whether count more bytes fit before limit: with position 6 and limit 10, count 4
		// gives true and count 5 gives false.
		if (position + count <= limit)
			return true;
		return false;
	}

	@Override
	public final boolean hasMore() {
		// Returns true only once the cursor has reached limit.
		if (position == limit)
			return true;
		return false;
	}

	@Override
	public final byte readByte() throws IOException {

		if (position == limit) {
			throw new EndOfDataException();
		}

		return buffer[position++];
	}

	@Override
	public final byte[] readBytes(int numBytes) throws IOException {
		byte[] ret = new byte[numBytes];

		if (readInto(ret) == numBytes) {
			return ret;
		} else {
			throw new EndOfDataException();
		}
	}

	@Override
	public final int readInt() throws IOException {

		// Needs four bytes left; the bytes 01 02 03 04 are assembled least significant first into
		// 0x04030201.
		if (position + 4 > limit) {
			throw new EndOfDataException();
		}

		int ch1 = buffer[position + 0] & 0xFF;
		int ch2 = buffer[position + 1] & 0xFF;
		int ch3 = buffer[position + 2] & 0xFF;
		int ch4 = buffer[position + 3] & 0xFF;
		position += 4;
		return (ch1 << 0) | (ch2 << 8) | (ch3 << 16) | (ch4 << 24);
	}

	@Override
	public final short readShort() throws IOException {

		if (position + 2 > limit) {
			throw new EndOfDataException();
		}

		int ch1 = buffer[position + 0] & 0xFF;
		int ch2 = buffer[position + 1] & 0xFF;
		position += 2;
		return (short) ((ch1 << 0) | (ch2 << 8));
	}

	@Override
	public final short readUnsignedShort() throws IOException {

		// Consumes one byte and returns it zero-extended, so 0xFF gives 255 rather than -1.
		if (position == limit) {
			throw new EndOfDataException();
		}

		return (short) (buffer[position++] & 0xFF);
	}

	@Override
	public final int readUnsignedInt() throws IOException {

		// Consumes two bytes, low byte first, zero-extended into an int, so FF FF gives 65535.
		if (position + 2 > limit) {
			throw new EndOfDataException();
		}

		int ch1 = buffer[position + 0] & 0xFF;
		int ch2 = buffer[position + 1] & 0xFF;
		position += 2;
		return (ch1 << 0) | (ch2 << 8);
	}

	@Override
	public final String readString(int count, String charset) throws IOException {
		// readBytes throws before any decoding if count bytes are not available; after decoding,
		// the cursor moves two more bytes past the string.
		byte[] str = readBytes(count);
		String str2 = new String(str, 0, count, charset);
		seek(SeekOrigin.current, 2);
		return str2;
	}

	@Override
	public final long getPosition() {
		return position;
	}

	@Override
	public final int readInto(byte[] buffer) throws IOException {
		return readIntoRange(buffer, 0, buffer.length);
	}

	@Override
	public final int readIntoRange(byte[] buffer, int offset, int length) throws IOException {
		Preconditions.checkArgument(offset + length <= buffer.length);
		Preconditions.checkArgument(offset >= 0 && length >= 0);
		// Copies at most what remains before limit, so with 3 bytes left a request for 10 copies 3
		// and returns 3 instead of failing; readBytes turns that short count into
		// EndOfDataException.
		int avail = Math.min(length, limit - position);
		System.arraycopy(this.buffer, position, buffer, offset, avail);
		position += avail;
		return avail;
	}

	@Override
	public final long seek(SeekOrigin origin, long offset) {
		if (origin == SeekOrigin.begin) {
			// begin treats offset as an absolute array index and end counts from limit, so a
			// window that starts at 4 is at its start after seek(begin, 4).
			position = (int) offset;
		} else if (origin == SeekOrigin.current) {
			position += offset;
		} else {
			position = (int) limit + (int) offset;
		}

		Preconditions.checkArgument(position >= 0 && position <= limit);

		if (position < 0) {
			position = 0;
		}

		if (position > limit) {
			position = limit;
		}

		return position;
	}

	public final void setBuffer(byte[] bits, int off, int length) {
		Preconditions.checkArgument(bits.length >= off + length);
		this.offset = off;
		this.buffer = bits;
		this.limit = off + length;
		this.position = off;
	}
}
