/*
 * Container record of type 11010 with no fixed children. The default constructor starts empty, and
 * the parsing constructor keeps every child record found after the 8-byte header, all of which
 * write emits again.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class OptionsGroup extends ContainerRecord {

    public OptionsGroup() {
        recordOptions = 0xf;
        recordType = 11010;
    }

    @Override
    public final void write(OutputStream output) throws IOException {
        writeContainer(recordOptions, recordType, childRecords, output);
    }


    public OptionsGroup(byte[] data, int offset, int length) {
        readHeader(data, offset);
        // the child records follow the 8-byte record header
        offset += 8;
        length -= 8;
        childRecords = BaseRecord.parseRecords(data, offset, length);
    }
}
