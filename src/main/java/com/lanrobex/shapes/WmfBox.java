/*
 * Reads a rectangle as four signed 16-bit values from the stream, in left, top, right, bottom
 * order.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class WmfBox {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public WmfBox(DataReader reader) throws IOException {
        left = reader.readSignedShort();
        top = reader.readSignedShort();
        right = reader.readSignedShort();
        bottom = reader.readSignedShort();
    }


}
