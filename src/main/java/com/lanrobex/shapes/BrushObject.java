package com.lanrobex.shapes;

import android.graphics.Paint;
import android.util.Log;

import java.io.IOException;

public class BrushObject extends LogPen {

    private BrushStyle style;

    public BrushObject() {
    }

    /**
     * A logical brush of the given style, colour and hatch, as the stock objects are made.
     */
    public BrushObject(BrushStyle style, int color, int hatch) {
        this.style = style;
        this.color = color;
        this.penStyle = hatch;
    }

    /**
     * Selecting a brush sets the fill paint; a null brush fills with transparent colour.
     */
    @Override
    public void apply(RenderTarget target) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style == BrushStyle.BS_NULL ? 0 : color);
        target.setPaint(paint);
    }

    @Override
    public String toString() {
        return "LogBrush style: " + style + " color: " + Integer.toHexString(color) + " hatch: " + penStyle;
    }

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
