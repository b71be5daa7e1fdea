/*
 * Declares a reader of binary data: bytes, shorts, ints, strings of a given size and indexed
 * flags, plus position queries and seeking. Only readUnsignedByte and isAtEnd have default bodies,
 * and they are built on readByte and hasMore.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public interface BinaryInput {
	
    public boolean hasMore();

    public byte readByte() throws IOException;

    default short readUnsignedByte() throws IOException {
        // Masking with 0xff drops the sign extension, so a stored byte of -1 comes back as 255.
        return (short) (readByte() & 0xff);
    }

    /** hasMore's implementations answer true once no byte is left. */
    default boolean isAtEnd() {
        return hasMore();
    }

    public byte[] readBytes(int size) throws IOException;

    public int readInt() throws IOException;

    public short readShort() throws IOException;

    public String readString(int size, String encodingName) throws IOException;

    public short readUnsignedShort() throws IOException;

    public int readUnsignedInt() throws IOException;
    
    public boolean readFlag(int idx) throws IOException;

    public long getPosition(); 		

    public long seek(LittleEndianOutput.SeekOrigin seekOrigin, long offset) throws IOException;
    
    int readInto(byte[] array) throws IOException;

	int readIntoRange(byte[] data, int i, int j) throws IOException;
}
