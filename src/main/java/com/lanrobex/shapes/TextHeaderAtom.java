package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A record holding a single int value.
 */
public final class TextHeaderAtom extends BaseRecord {

    public int value;

    /**
     * Creates a record with a zero value.
     */
    public TextHeaderAtom() {
        recordOptions = (short) 0x0000;
        recordType = (short) 3999;
        recordLength = 4;
    }

    /**
     * Creates a record from a byte array.
     *
     * @param data   the byte array from which to create the record.
     * @param offset the offset in the byte array where this record begins.
     * @param recordLength The record length.
     */
    public TextHeaderAtom(byte[] data, int offset, int recordLength) {
        readHeader(data,offset);
        this.value = ByteUtil.readInt(data, offset + 8);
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
    public final void write(OutputStream out)
            throws IOException {
        writeHeader(out);
        ByteUtil.writeInt(this.value, out);
    }
}
