/*
 * A 512-byte sector holding a list of 4-byte sector indices, filled from its start. Its last 4
 * bytes are reserved for the index of the next such sector, so these sectors form a chain.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public final class DifatSector extends Sector {
    public DifatSector(RandomAccessFile file, long offset, byte[] buffer) throws IOException {
        super(file, offset, buffer);
    }

    @Override
    public final int available() {
        return 512 - used - 4;
    }

    public final void appendEntry(int value, byte[] buffer)
            throws IOException {
        ByteUtils.writeInt(buffer, 0, value);
        file.seek(offset + used);
        file.write(buffer, 0, 4);
        used += 4;
    }

    public final void setNext(int value, byte[] buffer)
            throws IOException {
        ByteUtils.writeInt(buffer, 0, value);
        long offs = offset + 512 - 4;
        file.seek(offs);
        file.write(buffer, 0, 4);
    }

    @Override
    protected final void fillSector(byte[] buffer) throws IOException {
        // The sector starts as all 0xFF, with -2 in the link slot until setNext replaces it.
        Arrays.fill(buffer, (byte) -1);
        ByteUtils.writeInt(buffer, 512 - 4, -2);
        file.seek(offset);
        file.write(buffer);
    }
}
