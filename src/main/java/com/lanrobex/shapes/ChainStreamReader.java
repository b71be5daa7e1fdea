package com.lanrobex.shapes;

import java.io.IOException;

import com.lanrobex.shapes.LittleEndianOutput.SeekOrigin;

/**
 * A BinaryInput that reads from the stream in 512-byte sectors.
 *
 */

public final class ChainStreamReader implements BinaryInput {

	/**
	 * sectorBuf holds one 512-byte sector. sectorLen is the number of bytes the last stream read
	 * put into it.
	 */
	private byte[] sectorBuf;
	private int sectorLen;

	/**
	 * The underlying stream.
	 */
	private ChainStream stream;

	/**
	 * The cipher to use to decrypt the data.
	 */
	private DataSink cipher;

	/**
	 * Current stream position.
	 */
	public long position;

	/**
	 * Length of data we want to read.
	 */
	private long length;

	/**
	 * Allocate a scratchpad.
	 */
	private byte[] scratch = new byte[32];

	/**
	 * length starts as the stream length, and setLength can change it later.
	 */
	public ChainStreamReader(ChainStream stream) {
		this.stream = stream;
		this.position = 0;
		this.length = stream.getLength();
		this.cipher = null;
		this.cachedSector = -1;
		this.cachedOffset = 0;
		this.sectorBuf = new byte[512];
		this.sectorLen = 0;
	}

	/**
	 * Index of the sector held in sectorBuf, or -1 if none has been read yet.
	 */
	private int cachedSector;

	/**
	 * Sets the cipher fed with the sectors as they are read, and the offset
	 * in the first sector from which it is fed.
	 *
	 * @param offset
	 */
	final void setCipher(CipherKey key, int offset) {
		// The offset indexes into sector 0, so it must lie in 0..511.
		if (key != null) {
			Preconditions.checkArgument(offset >= 0);
			Preconditions.checkArgument(offset < 512);
			cipher = key.createCipher();
			cachedOffset = offset;
		} else {
			cipher = null;
		}
	}

	/**
	 * An offset into the starting sector.
	 */
	private int cachedOffset;

	@Override
	public final boolean hasMore() {
		if (position >= length)
			return true;
		return false;
	}

	@Override
	public final byte readByte() throws IOException {
		if (readIntoRange(scratch, 0, 1) == 1) {
			return scratch[0];
		}

		throw new EndOfDataException();
	}

	@Override
	public final byte[] readBytes(int count) throws IOException {
		final byte[] ret = new byte[count];

		if (readInto(ret) == count) {
			return ret;
		}

		throw new EndOfDataException();
	}

	/**
	 * Reads two bytes as one little-endian char.
	 */
	public final char readChar() throws IOException {
		if (readIntoRange(scratch, 0, 2) == 2) {
			return (char) (
					((scratch[0] & 0xff) << 0) |
							((scratch[1] & 0xff) << 8));
		}

		throw new EndOfDataException();
	}

	@Override
	public final int readInt() throws IOException {
		if (readIntoRange(scratch, 0, 4) == 4) {
			return
					((scratch[0] & 0xff) << 0) |
							((scratch[1] & 0xff) << 8) |
							((scratch[2] & 0xff) << 16) |
							((scratch[3] & 0xff) << 24);
		}

		throw new EndOfDataException();
	}

	@Override
	public final short readShort() throws IOException {
		if (readIntoRange(scratch, 0, 2) == 2) {
			return (short) (
					((scratch[0] & 0xff) << 0) |
							((scratch[1] & 0xff) << 8));
		}

		throw new EndOfDataException();
	}

	/**
	 * Two more bytes are skipped after the string, so the position advances by count + 2.
	 */
	@Override
	public final String readString(int count, String charset) throws IOException {
		byte[] str = readBytes(count);
		String str2 = new String(str, 0, count, charset);
		seek(SeekOrigin.current, 2);
		return str2;
	}

	/**
	 * Reads one byte, zero-extended.
	 */
	@Override
	public final short readUnsignedShort() throws IOException {
		if (readIntoRange(scratch, 0, 1) == 1) {
			return (short) (scratch[0] & 0xff);
		}

		throw new EndOfDataException();
	}

	@Override
	public final int readUnsignedInt() throws IOException {
		if (readIntoRange(scratch, 0, 2) == 2) {
			return (int) (
					((scratch[0] & 0xff) << 0) |
							((scratch[1] & 0xff) << 8));
		}

		throw new EndOfDataException();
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
	public final int readIntoRange(
			byte[] buffer,
			int offset,
			int length) throws IOException {
		Preconditions.checkArgument(offset + length <= buffer.length);
		Preconditions.checkArgument(offset >= 0 && length >= 0);

		// For example, position 1300 gives sector 2 at offset 276.
		int sector = (int) (this.position / 512);
		int sectorOffset = (int) (this.position % 512);
		// The count is capped by the bytes left before length, so a read at the end returns 0.
		int left = (int) Math.min(length, this.length - this.position);
		final int read = left;

		while (left > 0) {
			// If we are re-reading the cached sector, there is a lot less
			// work to do.
			if (cachedSector != sector) {

				// This is the sector we need at this point.
				stream.seek((sector) * 512);
				sectorLen = stream.read(sectorBuf);
				cachedSector = sector;

				// The cipher is fed only when a sector is loaded, never on a cache hit. It
				// receives the sector index, then for sector 0 the starting offset, then the
				// sector bytes from that offset on.
				if (cipher != null) {
					cipher.writeInt(cachedSector);
					// This local offset is nonzero only for sector 0. Every other sector is fed
					// from its first byte.
					int cachedOffset = 0;
					if (cachedSector == 0) {
						cachedOffset = this.cachedOffset;
						cipher.writeByte(cachedOffset);
					}
					int num = sectorLen - cachedOffset;
					if (num > 0) {
						cipher.writeBytes(sectorBuf, cachedOffset, num);
					}
				}
			}
			// A short sector at the end of the stream ends the loop, and the shortfall shows in
			// the return value.
			if (sectorLen <= sectorOffset) {
				break;
			}
			if (sectorLen - sectorOffset >= left) {
				System.arraycopy(sectorBuf, sectorOffset, buffer, offset, left);
				left = 0;
			} else {

				int toRead = sectorLen - sectorOffset;
				System.arraycopy(sectorBuf, sectorOffset, buffer, offset, toRead);
				offset += toRead;
				left -= toRead;
				sector++;
				sectorOffset = 0;
			}
		}

		// The position advances only by the bytes actually copied.
		this.position += read - left;
		return read - left;
	}

	/**
	 * Reads count chars, which is 2 * count bytes.
	 */
	public final String readChars(int count) throws IOException {
		final char[] chars = new char[count];
		for (int index = 0; index < count; index++) {
			chars[index] = readChar();
		}
		return new String(chars);
	}

	/**
	 * With the end origin, the offset is taken from the stream length, not from length. The result
	 * must still lie in 0..length.
	 */
	@Override
	public final long seek(SeekOrigin origin, long offset) {
		if (origin == SeekOrigin.begin) {
			position = offset;
		} else if (origin == SeekOrigin.current) {
			position += offset;
		} else {
			position = stream.getLength() + offset;
		}

		// Bounds check.
		Preconditions.checkArgument(position >= 0 && position <= length);
		return position;
	}

	/**
	 * Returns the previous length and pulls the position back so that it never exceeds the new
	 * length.
	 */
	public final long setLength(long newLength) {
		final long oldLength = this.length;
		this.length = newLength;

		// If the new length is less than the current position, change the
		// position to the new length as well.
		if (position > newLength) {
			position = newLength;
		}

		return oldLength;
	}

	public final void resetLength() {
		this.length = stream.getLength();
	}

	@Override
	public final boolean readFlag(int count) throws IOException {
		if (position + count <= length)
			return true;
		return false;
	}
}
