/*
 * Reads and writes a fixed-layout atom describing the current user: a version, a magic value
 * checked against two accepted values, an offset exposed through getOffset, a name length, flags
 * and two version bytes, then the user name stored as 8-bit bytes and, when there is room, again
 * as UTF-16. Both parsing constructors decode the fields in the same order. The stream constructor
 * reads them one after another, while the array constructor tracks pos and checks each step
 * against both size and the array length. write rebuilds the whole record from userName and the
 * stored fields.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public final class CurrentUserAtom extends BaseRecord
{
	/**
	 * Copied unchanged into the first four header bytes by write; the static block sets only its
	 * upper two bytes.
	 */
	public static final byte[] PADDING_BYTES = new byte[4];
	static {
		PADDING_BYTES[2] = (byte) 0xF6;
		PADDING_BYTES[3] = 0x0F;
	}
	/**
	 * Always written as the magic at offset 12 by write, whatever magic was parsed.
	 */
	public static final byte[] ENCRYPTED_TAG = new byte[] { (byte) 0x5F,
			(byte) 0xC0, (byte) 0x91, (byte) 0xE3 };
	public static final byte[] PLAIN_TAG = new byte[] { (byte) 0xDF,
			(byte) 0xC4, (byte) 0xD1, (byte) 0xF3 };

	public CurrentUserAtom() {
		recordOptions = 0;
		recordType = 4086;
		version = 20;
		flags = 1012;
		majorVersion = 3;
		minorVersion = 0;
		totalSize = 8;
		offset = 0;
		userName = "ExampleSuite";
	}

	public CurrentUserAtom(InputStream stream) throws IOException {
		// read record header
		readHeader(stream);

		version = ByteUtils.readInt(stream);
		magic = ByteUtils.readInt(stream);
		offset = ByteUtils.readInt(stream);

		stringLength = ByteUtils.readShort(stream);
		flags = ByteUtils.readShort(stream);
		majorVersion = (byte) stream.read();
		minorVersion = (byte) stream.read();
		encodingType = ByteUtils.readShort(stream);

		// A length that reads as negative is rejected here, before it is used as an array size.
		if (stringLength < 0) {
			throw new IllegalStateException(String.format(
					"Invalid user name length = %d",
					Integer.valueOf(stringLength)));
		}

		stringBytes = new byte[stringLength];
		// A short read, which read(byte[]) may return, is reported as end of stream rather than
		// leaving part of the name unfilled.
		if (stream.read(stringBytes) != stringLength) {
			throw new EndOfStreamException();
		}

		// By this point the body has used 24 + stringLength bytes, which the next check subtracts
		// from recordLength; for example stringLength 5 and recordLength 39 leave 10 bytes,
		// exactly the 2 * 5 the UTF-16 copy needs.
		totalSize = ByteUtils.readInt(stream);

		// the UTF-16 copy of the user name is present only if the record is long enough
		if (recordLength - (24 + stringLength) >= 2 * stringLength) {
			utf16Bytes = new byte[2 * stringLength];
			if (stream.read(utf16Bytes) != 2 * stringLength) {
				throw new EndOfStreamException();
			}
			userName = StringCodec.decodeUnicode(utf16Bytes);
		} else {
			userName = StringCodec.decodeCompressed(stringBytes, 0, stringLength);
		}
		
		// The magic is checked only after the whole body has been read, so a rejected record has
		// already been consumed from the stream.
		switch (magic) {
			case -476987297:
			case -204356385:
				break;
			default:
				throw new IllegalStateException(String.format(
						"File doesn't seem to be a PPT file. Magic Bytes = %d",
						Integer.valueOf(magic)));
		}
	}

	public CurrentUserAtom(byte[] data, int pos, int size) {
		readHeader(data, pos);
		int start = pos;
		pos += 8;

		version = ByteUtils.readInt(data, pos);
		pos += 4;
		magic = ByteUtils.readInt(data, pos);
		pos += 4;
		
		// Unlike the stream constructor, the magic is checked before any later field is decoded.
		switch (magic) {
			case -476987297:
			case -204356385:
				break;
			default:
				throw new IllegalStateException(String.format(
						"File doesn't seem to be a PPT file. Magic Bytes = %d",
						Integer.valueOf(magic)));
		}

		offset = ByteUtils.readInt(data, pos);
		pos += 4;

		stringLength = ByteUtils.readShort(data, pos);
		pos += 2;
		flags = ByteUtils.readShort(data, pos);
		pos += 2;
		majorVersion = data[pos];
		pos += 1;
		minorVersion = data[pos];
		pos += 1;
		encodingType = ByteUtils.readShort(data, pos);
		pos += 2;

		// The name must fit in the array after the 28 bytes of header and fixed fields, which the
		// copies below rely on.
		if (stringLength < 0 || stringLength > data.length - pos) {
			throw new IllegalStateException(String.format(
					"Invalid user name length = %d",
					Integer.valueOf(stringLength)));
		}

		// pos - start is 28 here and size counts from start, so totalSize is read only when 32 +
		// stringLength bytes are covered; with stringLength 5, size must be at least 37, otherwise
		// totalSize stays 0.
		if (size >= pos - start + stringLength + 4
				&& data.length - pos >= stringLength + 4) {
			totalSize = ByteUtils.readInt(data, pos + stringLength);
		}

		// The UTF-16 copy follows the 4-byte totalSize, so with stringLength 5 it needs size of at
		// least 47; otherwise the name is decoded from the 8-bit bytes alone.
		if (size >= pos - start + stringLength + 4 + 2 * stringLength
				&& data.length - pos >= stringLength + 4 + 2 * stringLength) {
			stringBytes = new byte[stringLength];
			System.arraycopy(data, pos, stringBytes, 0, stringLength);
			utf16Bytes = new byte[2 * stringLength];
			System.arraycopy(data, pos + stringLength + 4, utf16Bytes, 0,
					2 * stringLength);

			userName = StringCodec.decodeUnicode(utf16Bytes);
		} else {
			stringBytes = new byte[stringLength];
			System.arraycopy(data, pos, stringBytes, 0, stringLength);
			userName = StringCodec.decodeCompressed(stringBytes, 0, stringLength);
		}
	}

	public int getOffset() {
		return offset;
	}

	@Override
	public void write(OutputStream stream) throws IOException {
		// Layout is 8 header bytes, 20 fixed bytes, n name bytes, 4 for totalSize and 2n UTF-16
		// bytes, hence 32 + 3n; the 12-character default name gives 68 bytes, with 60 recorded as
		// the remaining length.
		byte[] data = new byte[32 + 3 * userName.length()];

		// atom header
		System.arraycopy(PADDING_BYTES, 0, data, 0, 4);

		// remaining length
		ByteUtils.writeInt(data, 4, 24 + 3 * userName.length());

		// version
		ByteUtils.writeInt(data, 8, 0x14);

		// magic
		System.arraycopy(ENCRYPTED_TAG, 0, data, 12, 4);

		// offset
		ByteUtils.writeInt(data, 16, offset);

		byte[] asciiStringBytes = new byte[userName.length()];
		try {
			// ISO-8859-1 is a charset every Java platform must support, so the catch below is not
			// expected to run.
			byte[] temp = userName.getBytes("ISO-8859-1");
			System.arraycopy(temp, 0, asciiStringBytes, 0, temp.length);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}

		// length of user name
		ByteUtils.writeShort(data, 20, (short) asciiStringBytes.length);

		// flags
		ByteUtils.writeShort(data, 22, flags);

		// two versions
		data[24] = majorVersion;
		data[25] = minorVersion;

		// encoding type, written as zero
		data[26] = 0;
		data[27] = 0;
		
		// user name in ISO-8859-1
		System.arraycopy(asciiStringBytes, 0, data, 28, asciiStringBytes.length);

		// total size
		ByteUtils.writeInt(data, 28 + asciiStringBytes.length, totalSize);

		// The UTF-16 bytes are re-encoded from userName rather than taken from the parsed copy,
		// and land directly after totalSize.
		byte[] utf16Bytes = new byte[userName.length() * 2];
		StringCodec.encodeUnicode(userName, utf16Bytes, 0);

		System.arraycopy(utf16Bytes, 0, data, 28 + asciiStringBytes.length
				+ 4, utf16Bytes.length);

		stream.write(data);
	}

	private int version;
	private int magic;
	private int offset;
	private short stringLength;
	private short flags;
	private byte majorVersion;
	private byte minorVersion;
	private short encodingType;
	/**
	 * Raw 8-bit name bytes from parsing; the default constructor leaves both byte arrays null.
	 */
	private byte[] stringBytes;
	private int totalSize;
	private byte[] utf16Bytes;
	private String userName;
}
