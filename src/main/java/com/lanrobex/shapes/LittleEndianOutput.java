/*
 * Writes little-endian integers and two-byte-per-char strings to a LittleEndianSink. It tracks a
 * logical position and size, the highest position reached. Every instance write goes through
 * writeBytesRange, which advances position and grows size. seek turns a relative offset into an
 * absolute one and passes it to the sink. The static put methods fill a caller's array instead and
 * return the byte count.
 */
package com.lanrobex.shapes;

import static com.lanrobex.shapes.Preconditions.checkArgument;

import java.io.IOException;

public class LittleEndianOutput {

    public static int putByte(byte[] data, byte value) {
        data[0] = (byte) (value & 0xFF);
        return 1;
    }

    public static int putInt(byte[] data, int value) {
        data[0] = (byte) (value & 0xFF);
        data[1] = (byte) ((value & 0xFF00) >> 8);
        data[2] = (byte) ((value & 0xFF0000) >> 16);
        data[3] = (byte) ((value & 0xFF000000) >> 24);
        return 4;
    }

    public static int putShort(byte[] data, short value) {
        data[0] = 0;
        data[1] = 0;
        return 2;
    }

    /**
     * Shared by every write method, so one instance must not be used concurrently.
     */
    private byte[] buffer = new byte[32];
    private LittleEndianSink sink;

    public enum SeekOrigin {
        begin,
        current,
        end
    }

    /**
     * Next write offset from the start, kept in step with the sink by seek and writeBytesRange.
     */
    public long position;

    /**
     * Any target at or past size is clamped to size through seekToEnd; e.g. seek(current, 10) at
     * position 95 with size 100 lands at 100. A negative target fails checkArgument.
     */
    public void seek(final SeekOrigin origin, final int offset) throws IOException {
        long sinkPos = offset;
        if (origin == SeekOrigin.end) {
            sinkPos = size + sinkPos;
        } else if (origin == SeekOrigin.current) {
            sinkPos = position + sinkPos;
        }
        if (sinkPos >= size) {
            sink.seekToEnd();
            position = size;
        } else {
            checkArgument(sinkPos >= 0);
            sink.seek(sinkPos);
            position = sinkPos;
        }
    }

    final public void writeByte(byte b) throws IOException {
        this.buffer[0] = (byte) (((int) b) & 0xFF);
        writeBytesRange(buffer, 0, 1);
    }

    /**
     * Only the low 8 bits of the short are written.
     */
    final public void writeLowByte(short b) throws IOException {
        this.buffer[0] = (byte) (((int) b) & 0xFF);
        writeBytesRange(buffer, 0, 1);
    }

    final public void writeChar(char c) throws IOException {
        buffer[0] = (byte) (((int) c) & 0xFF);
        buffer[1] = (byte) ((((int) c) & 0xFF00) >> 8);
        writeBytesRange(buffer, 0, 2);
    }

    final public void writeShort(short s) throws IOException {
        buffer[0] = (byte) (s & 0xFF);
        buffer[1] = (byte) ((s & 0xFF00) >> 8);
        writeBytesRange(buffer, 0, 2);
    }

    /**
     * Only the low 16 bits are written, e.g. 65537 is written as 1.
     */
    final public void writeIntAsShort(int s) throws IOException {
        buffer[0] = (byte) (s & 0xFF);
        buffer[1] = (byte) ((s & 0xFF00) >> 8);
        writeBytesRange(buffer, 0, 2);
    }

    final public void writeInt(int i) throws IOException {
        buffer[0] = (byte) (i & 0xFF);
        buffer[1] = (byte) ((i & 0xFF00) >> 8);
        buffer[2] = (byte) ((i & 0xFF0000) >> 16);
        buffer[3] = (byte) ((i & 0xFF000000) >> 24);
        writeBytesRange(buffer, 0, 4);
    }

    /**
     * Writes a 2-byte count, then each char as 2 bytes; the returned 2 * (count + 1) is that
     * total, e.g. 10 bytes for "abcd".
     */
    final public int writeCountedString(String s) throws IOException {
        int count = s.length();
        writeIntAsShort(count);
        for (int n = 0; n < count; n++) {
            char c = s.charAt(n);
            writeShort((short) c);
        }
        return 2 * (count + 1);
    }

    /**
     * Each char takes 2 bytes and a 2-byte zero follows, so "ab" takes 6 bytes.
     */
    final public void writeTerminatedString(String s) throws IOException {
        short len = (short) s.length();
        for (short p = 0; p < len; p++) {
            char c = s.charAt(p);
            writeShort((short) c);
        }
        writeShort((short) 0);
    }

    final public void writeBytes(byte[] data) throws IOException {
        writeBytesRange(data, 0, data.length);
    }

    final public void writeSlice(byte[] data, int offset, int length) throws IOException {
        writeBytesRange(data, offset, length);
    }

    /**
     * The range must fit inside data. size only grows, so writes after a backward seek overwrite
     * bytes without enlarging it.
     */
    public void writeBytesRange(byte[] data, int offset, int count) throws IOException {
        checkArgument(data.length >= offset + count);
        sink.write(data, offset, count);
        position += count;
        size = Math.max(position, size);
    }


    /**
     * Highest position ever reached; seek clamps to it.
     */
    public long size;

    public LittleEndianOutput(LittleEndianSink sink) {
        this.sink = sink;
        position = 0;
        size = 0;
    }
}
