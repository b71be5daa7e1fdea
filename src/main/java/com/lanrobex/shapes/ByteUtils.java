/*
 * Static helpers that read and write 16- and 32-bit integers in little-endian order, the lowest
 * byte first, either from a byte array at an offset or from a stream. The stream readers turn an
 * early end of stream into EOFException instead of returning partial values.
 */
package com.lanrobex.shapes;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteUtils {
    public static int readInt(byte[] buf, int offset) {
        // Each byte is masked to 0..255 before shifting, so bytes {0x01, 0x02, 0x03, 0x04} give
        // 0x04030201. A high byte of 0x80 or above makes the int negative.
        return ((buf[offset++] & 0xFF) << 0) + ((buf[offset++] & 0xFF) << 8) + ((buf[offset++] & 0xFF) << 16) + ((buf[offset] & 0xFF) << 24);
    }

    public static short readShort(byte[] buf, int offset) {
        // The cast to short sign-extends the result, so bytes FF FF give -1, while
        // readUnsignedShort returns 65535 for the same bytes.
        return (short) (((buf[offset] & 0xFF) << 0) + ((buf[offset+1] & 0xFF) << 8));
    }

    public static int readUnsignedShort(byte[] buf, int offset) {
        return ((buf[offset] & 0xFF) << 0) + ((buf[offset+1] & 0xFF) << 8);
    }

    public static void writeInt(byte[] buf, int offset, int value) {
        // The low byte is written first, which mirrors readInt so that a written value reads back
        // unchanged.
        buf[offset++] = (byte) ((value >>> 0) & 0xFF);
        buf[offset++] = (byte) ((value >>> 8) & 0xFF);
        buf[offset++] = (byte) ((value >>> 16) & 0xFF);
        buf[offset] = (byte) ((value >>> 24) & 0xFF);
    }

    public static void writeShort(byte[] buf, int offset, short value) {
        // Shifting a short first widens it to int with sign extension, and the 0xFF mask keeps
        // only the intended byte, so negative values are written correctly.
        buf[offset++] = (byte) ((value >>> 0) & 0xFF);
        buf[offset] = (byte) ((value >>> 8) & 0xFF);
    }

    public static void writeUnsignedShort(byte[] buf, int offset, int value) {
        buf[offset++] = (byte) ((value >>> 0) & 0xFF);
        buf[offset] = (byte) ((value >>> 8) & 0xFF);
    }

    public static void writeShort(short x, OutputStream stream) throws IOException {
        // OutputStream.write(int) writes only the low 8 bits of its argument, so exactly two bytes
        // are emitted.
        stream.write((byte) ((x >>> 0) & 0xFF));
        stream.write((byte) ((x >>> 8) & 0xFF));
    }

    public static void writeInt(int value, OutputStream stream) throws IOException {
        stream.write(value & 0xFF);
        stream.write((value >>> 8) & 0xFF);
        stream.write((value >>> 16) & 0xFF);
        stream.write((value >>> 24) & 0xFF);
    }

    public static int readInt(InputStream stream) throws IOException {
        // Java evaluates the operands of + from left to right, so the first byte read from the
        // stream lands in the lowest position.
        return (readByte(stream) << 0) + (readByte(stream) << 8) + (readByte(stream) << 16) + (readByte(stream) << 24);
    }

    public static short readShort(InputStream stream) throws IOException {
        return (short) ((readByte(stream) << 0) + (readByte(stream) << 8));
    }

    /**
     * Reading -1 at end of stream would corrupt the sum in the callers, so it is turned into an
     * exception here.
     */
    private static int readByte(InputStream stream) throws IOException {
        int b = stream.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    public static int getInt(byte[] buf, int offset) {
        return readInt(buf, offset);
    }

    /**
     * @throws EOFException when the stream ends first
     */
    public static int readUnsignedShort(InputStream in) throws IOException {
        // The two bytes occupy separate bit ranges, so | gives the same result as + would, always
        // in the range 0..65535.
        return readByte(in) | (readByte(in) << 8);
    }

}
