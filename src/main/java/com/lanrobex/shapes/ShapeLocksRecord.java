/*
 * Wraps a ShapeLocks structure as a record body, read just after the 8-byte header and written
 * after the header.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A record holding a ShapeLocks structure.
 */
public final class ShapeLocksRecord extends BaseRecord {

    private ShapeLocks locks;

    public ShapeLocksRecord() {
        recordOptions = (short) 0x0000;
        recordType = (short) 4020;
        this.locks = new ShapeLocks();
    }

    public ShapeLocksRecord(byte[] data, int offset, int recordLength) {
        readHeader(data,offset);
        this.locks = new ShapeLocks();
        // The body starts 8 bytes past offset, right after the header read above.
        this.locks.readFrom( data, offset + 8 );
    }

    @Override
    public final void write(OutputStream out)
            throws IOException {
        writeHeader(out);
        locks.writeTo(out);
    }

}
