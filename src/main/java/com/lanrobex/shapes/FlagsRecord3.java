/*
 * Fixed-size record of type 11013 whose payload is a 4-byte int, one type byte and three reserved
 * bytes. The parsing constructor reads them at payload offsets 0, 4 and 5, and write emits the
 * header and then the same fields in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class FlagsRecord3 extends BaseRecord {
    private int value;
    private byte type;
    private byte[] reserved;

    public FlagsRecord3() {
        recordOptions = 0;
        recordType = 11013;
        // 4 + 1 + 3 = 8 payload bytes, which must match what write emits.
        recordLength = 8;
        reserved = new byte[3];
        for (int index = 0; index != reserved.length; index++) {
            reserved[index] = 0;
        }
    }

    @Override
    public final void write(OutputStream output) throws IOException {
        writeHeader(output);
        writeInt(value, output);
        output.write(type);
        output.write(reserved);
    }

    public FlagsRecord3(byte[] data, int offset, int length) {
        super();
        readHeader(data, offset);
        // the payload follows the 8-byte record header
        offset += 8;
        value = ByteUtil.readInt(data, offset + 0);
        type = data[offset + 4];
        reserved = new byte[3];
        System.arraycopy(data, offset + 5, reserved, 0, reserved.length);
    }
}
