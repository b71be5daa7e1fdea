/*
 * Reads a DIB pattern brush record into a DibBrush and, when drawn, passes that brush to the
 * render target's indexOf call.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class DibPatternBrushRecord extends SerializableElement {

    public DibPatternBrushRecord() {
        super(322);
    }

    private DibBrush bitmap;

    @Override
    public final void draw(RenderTarget target) {
        target.indexOf(bitmap);
    }

    @Override
    public final void write(DataReader reader, int recordDataSize) throws IOException {
        bitmap = new DibBrush();
        bitmap.style = BrushStyle.fromValue(reader.readUnsignedShort());
        // The second 16-bit field is read only to move past it; its value is not kept.
        reader.readUnsignedShort();
        // Only these three styles decode a bitmap, otherwise dib stays null; the length passed on
        // is recordDataSize reduced by 4, matching the two 16-bit fields already read.
        if (bitmap.style == BrushStyle.BS_DIBPATTERNPT || bitmap.style == BrushStyle.BS_DIBPATTERN || bitmap.style == BrushStyle.BS_HATCHED)
            bitmap.dib = (BitmapDecoder.decode(DibDecoder.decode(reader, 0, 0, 0, recordDataSize - 4, 12)));


    }

    @Override
    public final String toString() {
        return super.toString() + " " + bitmap.toString();
    }

}
