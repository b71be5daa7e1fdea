package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A record holding a ShapeLocks structure.
 */
public final class ShapeLocksRecord extends BaseRecord {

    private ShapeLocks locks;

    public ShapeLocksRecord() {
        options = (short) 0x0000;
        recordId = (short) 4020;
        this.locks = new ShapeLocks();
    }

    public ShapeLocksRecord(byte[] data, int offset, int recordLength) {
        readHeader(data,offset);
        this.locks = new ShapeLocks();
        this.locks.readFrom( data, offset + 8 );
    }

    @Override
    public final void writeTo(OutputStream out)
            throws IOException {
        writeHeader(out);
        locks.writeTo(out);
    }

}
