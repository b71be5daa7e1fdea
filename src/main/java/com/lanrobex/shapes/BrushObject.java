package com.lanrobex.shapes;

import android.util.Log;

import java.io.IOException;

public final class BrushObject extends StrokeStyle2 {

    private BrushStyle style;

    @Override
    public final void read(DataReader reader) throws IOException {
        int bstyle = reader.readUnsignedShort();
        style = BrushStyle.fromValue(bstyle);
        if (style == null) {
            Log.w("main", "unknown brush style: " + bstyle);
            style = BrushStyle.BS_SOLID;
        }

        color = reader.readColor();
        penStyle = (reader.readUnsignedShort()); // hatch style

    }
}
