package com.lanrobex.shapes;

/**
 * Little-endian input: the byte at the lower position is the least significant. The static
 * forms read from a byte array.
 */
public interface ByteReader {

	byte readByte();

	int readUByte();

	int readUShort();

	static short readShort(byte[] data, int offset) {
		return ByteUtils.readShort(data, offset);
	}

	static short getShort(byte[] data, int offset) {
		return ByteUtils.readShort(data, offset);
	}

	static int readUShort(byte[] data, int offset) {
		return ByteUtils.readUnsignedShort(data, offset);
	}

	static int readInt(byte[] data, int offset) {
		return ByteUtils.readInt(data, offset);
	}

	static int getInt(byte[] data, int offset) {
		return ByteUtils.readInt(data, offset);
	}
}
