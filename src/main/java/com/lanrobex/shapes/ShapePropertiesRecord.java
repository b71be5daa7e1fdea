/*
 * Carries one ShapeProperties as its body. The reading constructor decodes it from just after the
 * 8-byte header, and write builds the record in a buffer so the body length can be filled in
 * afterwards.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A record holding a set of shape properties.
 */
public final class ShapePropertiesRecord extends BaseRecord {

    private ShapeProperties properties;

    public ShapePropertiesRecord() {
        recordOptions = (short) 0x0000;
        recordType = (short) 4004;
        properties = new ShapeProperties();
        properties.setRightMargin((short)0);
        properties.setFlag(0x80, true);
        // This assignment replaces the flags set by the two calls above, so this value alone
        // decides which fields are written.
        properties.flags = 4194432;
    }

    public ShapePropertiesRecord(byte[] data, int offset, int recordLength) {
        readHeader(data,offset);
        int sz = this.recordLength;
        properties = new ShapeProperties(data, offset + 8);
    }

    @Override
    public final void write(OutputStream out)
            throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        ByteUtil.writeShort(recordOptions, buffer);
        ByteUtil.writeShort(recordType, buffer);
        // placeholder for the length, filled in below
        buffer.write(new byte[4]);

        properties.writeTo(buffer);

        byte[] b = buffer.toByteArray();
        // Fills the length slot at byte 4 with the body size: a 10-byte body gives an 18-byte
        // buffer and a length of 10.
        ByteUtil.putInt(b, 4, b.length - 8);
        out.write(b);
    }

}
