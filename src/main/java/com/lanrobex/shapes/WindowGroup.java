/*
 * Container record of type 11012 whose default children are a WindowSettings followed by a
 * FlagsRecord3, the order write emits them in. Parsing splits the payload into child records and
 * keeps references to the last WindowSettings and FlagsRecord3 it finds. Any other children stay
 * in childRecords and are written back as well.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class WindowGroup extends ContainerRecord {

    private WindowSettings firstRecord;
    private FlagsRecord3 secondRecord;

    public WindowGroup() {
        recordOptions = 0xf;
        recordType = 11012;
        firstRecord = new WindowSettings();
        addChild(firstRecord);
        secondRecord = new FlagsRecord3();
        addChild(secondRecord);
    }

    @Override
    public final void write(OutputStream output) throws IOException {
        writeContainer(recordOptions, recordType, childRecords, output);
    }

    public WindowGroup(byte[] data, int offset, int length) {
        super();
        readHeader(data, offset);
        // the child records follow the 8-byte record header
        offset += 8;
        length -= 8;
        childRecords = BaseRecord.parseRecords(data, offset, length);
        for (int index = 0; index != childRecords.length; index++) {
            if (childRecords[index] instanceof WindowSettings) {
                firstRecord = (WindowSettings) childRecords[index];
            } else if (childRecords[index] instanceof FlagsRecord3) {
                secondRecord = (FlagsRecord3) childRecords[index];
            }
        }
    }
}
