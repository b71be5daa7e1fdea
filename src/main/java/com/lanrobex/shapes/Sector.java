/*
 * Base class for a 512-byte block at a fixed file offset, with used counting the bytes written
 * from its start. Constructors either fill the block with 0xFF through the overridable fillSector,
 * or write caller data and pad the rest with 0xFF. Subclasses override available() to reserve
 * space and fillSector to set a different initial pattern.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.RandomAccessFile;

public class Sector {
    protected RandomAccessFile file;
    protected long offset;
    protected int used;

    public Sector(RandomAccessFile file, long offset) {
        this.file = file;
        this.offset = offset;
        this.used = 0;
    }

    /**
     * fillSector is called from the constructor, so a subclass override runs before the subclass
     * constructor body and may use only the fields set here.
     */
    public Sector(RandomAccessFile file, long offset, byte[] buffer) throws IOException {
        this(file, offset);
        fillSector(buffer);
    }

    public Sector(RandomAccessFile file, long offset, byte[] data,
            int start, int length, byte[] buffer) throws IOException {
        this(file, offset);
        // Data past 512 bytes is dropped; e.g. length 600 writes 512.
        if (length > 512) {
            length = 512;
        }
        this.used = writeData(data, start, length);
        if (length < 512) {
            // buffer must hold at least 512 - length bytes; e.g. length 100 pads 412 bytes
            // starting at offset + 100.
            java.util.Arrays.fill(buffer, (byte) 0xFF);
            this.file.seek(offset + this.used);

            this.file.write(buffer, 0, 512 - length);
        }
    }

    /**
     * The whole buffer is written, so it must be exactly 512 bytes to cover the sector without
     * spilling into the next one.
     */
    protected void fillSector(byte[] buffer) throws IOException {
        java.util.Arrays.fill(buffer, (byte) 0xFF);
        this.file.seek(this.offset);
        this.file.write(buffer);
    }

    /**
     * Clips length to available(), so the return value can be less than requested.
     */
    public final int writeData(byte[] data, int start, int length) throws java.io.IOException {
        int avail = available();
        if (length > avail) {
            length = avail;
        }
        this.file.seek(this.offset + this.used);

        this.file.write(data, start, length);
        this.used += length;
        return length;
    }

    public int available() {
        return 512 - this.used;
    }

    /**
     * Changes the count without writing anything; later appends continue from the new offset.
     */
    public final void setUsed(int value) {
        this.used = value;
    }
}
