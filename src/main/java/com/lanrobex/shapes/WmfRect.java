/*
 * Reads a rectangle's left, top, right and bottom edges with readShort, in that order.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class WmfRect {
    private int left;

    public WmfRect(DataReader reader) throws IOException {
        left = reader.readShort();
        top = reader.readShort();
        right = reader.readShort();
        bottom = reader.readShort();
    }

    private int top;
    private int right;
    private int bottom;
}
