/*
 * A 512-byte sector of 4-byte table entries covering 128 consecutive sector indices, starting at
 * firstIndex. Entries are either appended in order through used or addressed by absolute index
 * through setEntry and getEntry. Those two map an index to byte offset (index - firstIndex) * 4.
 */
package com.lanrobex.shapes;

import static com.lanrobex.shapes.Preconditions.checkArgument;
import static com.lanrobex.shapes.Preconditions.checkState;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FatSector extends Sector {
    public final long endIndex;
    private long firstIndex;

    public FatSector(RandomAccessFile file, long offset, long sectorIndex, byte[] buffer) throws IOException {
        super(file, offset, buffer);
        firstIndex = sectorIndex;
        // 128 entries per sector: one starting at index 128 covers 128 through 255, so endIndex is
        // 256.
        endIndex = firstIndex + 512 / 4;
    }

    public final void appendEntry(int value, byte[] buffer) throws IOException {
        // Fails once all 128 slots are filled.
        checkState(used < 512);
        ByteUtils.writeInt(buffer, 0, value);
        file.seek(offset + used);
        file.write(buffer, 0, 4);
        used += 4;
    }

    public final void setEntry(int index, int value, byte[] buffer) throws IOException {
        checkArgument(firstIndex <= index && index < endIndex);
        ByteUtils.writeInt(buffer, 0, value);
        // E.g. index 130 in a sector starting at 128 sits at byte 8.
        long offset = (index - firstIndex) * 4L;
        file.seek(this.offset + offset);
        file.write(buffer, 0, 4);
    }

    public final int getEntry(int index, byte[] buffer) throws IOException {
        checkArgument(firstIndex <= index && index < endIndex);
        long offset = (index - firstIndex) * 4L;
        file.seek(this.offset + offset);
        file.read(buffer, 0, 4);
        // Builds the int with buffer[0] as the lowest byte and buffer[3] as the highest.
        int n =  0;
        n = n | buffer[3] & 0xFF;
        n <<= 8;
        n = n | buffer[2] & 0xFF;
        n <<= 8;
        n = n | buffer[1] & 0xFF;
        n <<= 8;
        n = n | buffer[0] & 0xFF;
        return n;
    }
}
