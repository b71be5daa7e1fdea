package com.lanrobex.shapes;

/**
 * Generic data sink interface.
 */
public interface DataSink
{
	void writeByte(int data);
	void writeBytes(byte[] data, int offset, int length);
	/**
	 * Byte order for writeInt is left to each implementation.
	 */
	void writeInt(int data);
}
