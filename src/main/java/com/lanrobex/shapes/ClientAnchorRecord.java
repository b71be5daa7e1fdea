/*
 * Reads and writes a record whose body follows the 8-byte header as a FlaggedInt and then a
 * ShapeExtraData block, in the same order both ways.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A record holding a flagged value followed by extra shape data.
 */
public final class ClientAnchorRecord extends BaseRecord {

    private FlaggedInt header;
    private ShapeExtraData anchor;

    public ClientAnchorRecord() {
        recordOptions = (short) 0x0000;
        recordType = (short) 4016;

        this.header = new FlaggedInt();
        this.anchor = new ShapeExtraData();
    }

    public ClientAnchorRecord(byte[] data, int offset, int recordLength) {
        readHeader(data,offset);
        int pos = offset + 8;

        this.header = new FlaggedInt();
        // The FlaggedInt takes 4 or 8 bytes depending on its flag, so pos must move by the
        // returned count before the block after it is read.
        pos += this.header.readFrom(data, pos);

        this.anchor = new ShapeExtraData();
        this.anchor.readFrom( data, pos );

    }

    @Override
    public final void write(OutputStream out)
            throws IOException {
        writeHeader(out);
        header.writeTo(out);
        anchor.writeTo(out);
    }

}
