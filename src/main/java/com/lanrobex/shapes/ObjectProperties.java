/*
 * Fixed-size record of type 4081 whose payload holds a 4-byte ColorInfo, three ints, two shorts,
 * six single bytes and a final short. write and the parsing constructor use the same field order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ObjectProperties extends BaseRecord {
    private ColorInfo data;
    private int left;
    private int top;
    private int right;
    /**
     * bottom is a short, unlike left, top and right, and is written with writeShort.
     */
    private short bottom;
    private short flags;
    private byte borderStyle;
    private byte borderColor;
    private byte borderWidth;
    private byte fillStyle;
    private byte fillColor;
    private byte shadowStyle;
    private short zOrder;

    public ObjectProperties() {
        recordOptions = 1;
        recordType = 4081;
        // 4 + 3×4 + 2×2 + 6 + 2 = 28 payload bytes.
        recordLength = 28;
        data = new ColorInfo();
    }

    @Override
    public final void write(OutputStream output) throws IOException {
        writeHeader(output);
        data.write(output);
        writeInt(left, output);
        writeInt(top, output);
        writeInt(right, output);
        writeShort(bottom, output);
        writeShort(flags, output);
        output.write(borderStyle);
        output.write(borderColor);
        output.write(borderWidth);
        output.write(fillStyle);
        output.write(fillColor);
        output.write(shadowStyle);
        writeShort(zOrder, output);
    }

    /**
     * The parameter data hides the field of the same name, so the ColorInfo is stored through
     * this.data while the reads below use the byte array.
     */
    public ObjectProperties(byte[] data, int offset, int length) {
        super();
        readHeader(data, offset);
        byte[] colorBytes = new byte[4];
        // the payload follows the 8-byte record header
        offset += 8;
        // Payload offsets are: color 0 to 3, ints at 4, 8 and 12, shorts at 16 and 18, single
        // bytes 20 to 25, and the last short at 26. Only the first four bytes go to ColorInfo.
        System.arraycopy(data, offset + 0, colorBytes, 0, colorBytes.length);
        this.data = new ColorInfo(colorBytes);
        left = ByteUtil.readInt(data, offset + 4);
        top = ByteUtil.readInt(data, offset + 8);
        right = ByteUtil.readInt(data, offset + 12);
        bottom = ByteUtil.getShort(data, offset + 16);
        flags = ByteUtil.getShort(data, offset + 18);
        borderStyle = data[offset + 20];
        borderColor = data[offset + 21];
        borderWidth = data[offset + 22];
        fillStyle = data[offset + 23];
        fillColor = data[offset + 24];
        shadowStyle = data[offset + 25];
        zOrder = ByteUtil.getShort(data, offset + 26);
    }
}
