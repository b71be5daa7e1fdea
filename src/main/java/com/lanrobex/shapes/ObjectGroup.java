/*
 * Container record of type 4116 whose children include an ObjectProperties and possibly a
 * SoundEntry. The default constructor adds a new ObjectProperties as the only child. The parsing
 * constructor splits the payload into child records and keeps references to the last
 * ObjectProperties and SoundEntry it finds. write emits childRecords only, so the two fields
 * matter only as members of that array.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ObjectGroup extends ContainerRecord {

    private ObjectProperties properties;
    private SoundEntry anchor;

    public ObjectGroup() {
        recordOptions = 0xf;
        recordType = 4116;
        properties = new ObjectProperties();
        addChild(properties);
    }

    @Override
    public final void write(OutputStream output) throws IOException {
        writeContainer(recordOptions, recordType, childRecords, output);
    }

    public ObjectGroup(byte[] data, int offset, int length) {
        super();
        readHeader(data, offset);
        // the child records follow the 8-byte record header
        offset += 8;
        length -= 8;
        childRecords = BaseRecord.parseRecords(data, offset, length);
        if (childRecords.length > 0) {
            for (int index = 0; index != childRecords.length; index++) {
                if (childRecords[index] instanceof ObjectProperties) {
                    properties = (ObjectProperties) childRecords[index];
                } else if (childRecords[index] instanceof SoundEntry) {
                    anchor = (SoundEntry) childRecords[index];
                }
            }
        }
    }
}
