/*
 * Fixed-size record of type 11011 with a payload of three ints, two single bytes and a short, read
 * and written in that order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class WindowSettings extends BaseRecord {
    private int firstValue;
    private int secondValue;
    private int thirdValue;
    private byte flagA;
    private byte flagB;
    private short mode;

    public WindowSettings() {
        recordOptions = 0;
        recordType = 11011;
        // 3×4 + 2 + 2 = 16 payload bytes, which must match what write emits.
        recordLength = 16;
    }

    @Override
    public final void write(OutputStream output) throws IOException {
        writeHeader(output);
        writeInt(firstValue, output);
        writeInt(secondValue, output);
        writeInt(thirdValue, output);
        output.write(flagA);
        output.write(flagB);
        writeShort(mode, output);
    }

    public WindowSettings(byte[] data, int offset, int length) {
        super();
        readHeader(data, offset);
        // the payload follows the 8-byte record header
        offset += 8;
        // Payload offsets are: ints at 0, 4 and 8, single bytes at 12 and 13, and the short at 14.
        firstValue = ByteUtil.readInt(data, offset + 0);
        secondValue = ByteUtil.readInt(data, offset + 4);
        thirdValue = ByteUtil.readInt(data, offset + 8);
        flagA = data[offset + 12];
        flagB = data[offset + 13];
        mode = ByteUtil.getShort(data, offset + 14);
    }
}
