package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A record holding a string stored with two bytes per character.
 */
public final class UnicodeStringRecord extends BaseRecord {

    /**
     * The bytes that represent the string
     */
    public byte[] bytes;

    /**
     * The string the record holds.
     */
    private String text;

    /**
     * Creates an empty record.
     */
    public UnicodeStringRecord() {
        recordOptions = (short) 0x0000;
        recordType = (short) 4000;
        bytes = new byte[0];
    }

    /**
     * Creates a record from a byte array and decodes its text.
     *
     * @param data   the byte array from which to create the record.
     * @param offset the offset in the byte array where this record begins.
     * @param recordLength The record length.
     */
    public UnicodeStringRecord(byte[] data, int offset, int recordLength) {
        readHeader(data,offset);
        this.bytes = new byte[super.recordLength];
        System.arraycopy(data, offset + 8, this.bytes, 0, this.bytes.length);

        this.text = StringCodec.decodeUnicode(this.bytes);
    }

    public final void setText(String text) {
        this.text = text;
        this.bytes = new byte[text.length() * 2];
        StringCodec.encodeUnicode(text, this.bytes, 0);
        this.recordLength = this.bytes.length;
    }

    /**
     * Return the text for this record
     *
     * @return the text for the record.
     */
    public final String getText() {
        return this.text;
    }

    /**
     * Write the contents of this record to an OutputStream.
     *
     * @param out the stream to write data to.
     * @throws IOException from the OutputStream.
     */
    @Override
    public final void write(OutputStream out)
            throws IOException {
        writeShort(recordOptions, out);
        writeShort(recordType, out);

        writeInt(this.bytes.length, out);

        out.write(bytes);
    }
}
