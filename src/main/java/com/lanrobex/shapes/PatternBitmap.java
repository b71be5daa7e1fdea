/*
 * Reads a bitmap header of 16-bit fields, then its pixel bytes.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class PatternBitmap {
    private int version;
    public int width;
    public int height;
    public int planes;
    private int xOffset;
    public int yOffset;
    private int[] pixels;

    public PatternBitmap(DataReader reader) throws IOException {

        version = reader.readUnsignedShort();
        width = reader.readUnsignedShort();
        height = reader.readUnsignedShort();

        planes = reader.readUnsignedShort();
        xOffset = reader.readShort();
        yOffset = reader.readShort();
        // Rows are padded to whole 16-bit words: ((width*planes + 15) >> 4) * 2 bytes per row
        // times height, e.g. width 10, 1 plane, height 8 gives 2 * 8 = 16 bytes.
        pixels = reader.readUnsignedBytes((((width * planes + 0xf) >> 4) << 1) * height);

    }
}
