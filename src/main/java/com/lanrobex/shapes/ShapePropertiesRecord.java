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
        options = (short) 0x0000;
        recordId = (short) 4004;
        properties = new ShapeProperties();
        properties.setRightMargin((short)0);
        properties.setFlag(0x80, true);
        properties.flags = 4194432;
    }

    public ShapePropertiesRecord(byte[] data, int offset, int recordLength) {
        readHeader(data,offset);
        int sz = this.length;
        properties = new ShapeProperties(data, offset + 8);
    }

    @Override
    public final void writeTo(OutputStream out)
            throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        LittleEndian.writeShort(options, buffer);
        LittleEndian.writeShort(recordId, buffer);
        // placeholder for the length, filled in below
        buffer.write(new byte[4]);

        properties.writeTo(buffer);

        byte[] b = buffer.toByteArray();
        LittleEndian.putInt(b, 4, b.length - 8);
        out.write(b);
    }

}
