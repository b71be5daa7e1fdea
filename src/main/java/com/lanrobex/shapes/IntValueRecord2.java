package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A record holding a single int value.
 */
public final class IntValueRecord2 extends BaseRecord {

    public int value;

    /**
     * Creates a record with a zero value.
     */
    public IntValueRecord2() {
        options = (short) 0x0000;
        recordId = (short) 3999;
        length = 4;
    }

    /**
     * Creates a record from a byte array.
     *
     * @param data   the byte array from which to create the record.
     * @param offset the offset in the byte array where this record begins.
     * @param recordLength The record length.
     */
    public IntValueRecord2(byte[] data, int offset, int recordLength) {
        readHeader(data,offset);
        this.value = LittleEndian.getInt(data, offset + 8);
    }

    /**
     * Return the value of the record
     *
     * @return the value of the record
     */
    public final int getValue() {
        return this.value;
    }

    @Override
    public final void writeTo(OutputStream out)
            throws IOException {
        writeHeader(out);
        LittleEndian.writeInt(this.value, out);
    }
}
