package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A record holding a list of entries, each made of extra shape data,
 * a flagged value and a style.
 */
public final class RecordGroup extends BaseRecord {

    /**
     * The children
     */
    private RecordEntry[] children;


    /**
     * Creates an empty record group.
     */
    public RecordGroup() {
        recordOptions = (short) 0x0000;
        recordType = (short) 4012;
        children = new RecordEntry[0];
    }


    /**
     * Creates a record group from a byte array.
     *
     * @param data   the byte array to read from.
     * @param offset the offset in the byte array at which the record begins.
     * @param recordLength The record length.
     */
    public RecordGroup(byte[] data, int offset, int recordLength) {
        readHeader(data, offset);

        ArrayList list = new ArrayList();
        int pos = 0 + 8;
        int bytesRead = 0;
        ShapeExtraData moreExtra;
        FlaggedInt flaggedInt;
        TextSpecialInfo style;
        while (bytesRead < super.recordLength) {
            moreExtra = new ShapeExtraData();
            int extraSize = moreExtra.readFrom(data, offset + pos);
            bytesRead += extraSize;
            pos += extraSize;
            int size = 0;
            flaggedInt = new FlaggedInt();
            size = flaggedInt.readFrom(data, offset + pos);
            bytesRead += size;
            pos += size;
            size = 0;
            style = new TextSpecialInfo();
            size = style.read(data, offset + pos);
            bytesRead += size;
            pos += size;
            list.add(new RecordEntry(moreExtra,flaggedInt,style));
        }

        children = (RecordEntry[]) list.toArray(new RecordEntry[list.size()]);
    }

    /**
     * Return the record group's entries.
     *
     * @return the record group's entries.
     */
    public final RecordEntry[] getChildren() {
        return children;
    }

    /**
     * Writes the contents of this record to an OutputStream.
     *
     * @param out the stream to write data to.
     * @throws java.io.IOException from the OutputStream.
     */
    @Override
    public final void write(OutputStream out)
            throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        ByteUtil.writeShort(recordOptions, buffer);
        ByteUtil.writeShort(recordType, buffer);
        // placeholder for the length, filled in below
        buffer.write(new byte[4]);

        if ((children != null) && (children.length > 0)) {
            for (int i = 0; i != children.length; i++) {
                children[i].extraData.writeTo(buffer);
                children[i].flaggedInt.writeTo(buffer);
                children[i].style.write(buffer);
            }
        }

        byte[] b = buffer.toByteArray();
        ByteUtil.putInt(b, 4, b.length - 8);
        out.write(b);
    }
}
