package com.lanrobex.shapes;

/**
 * Little-endian output: the least significant byte is written first.
 */
public interface ByteWriter {

	void write(byte[] data);

	void writeByte(int value);

	void writeShort(int value);
}
