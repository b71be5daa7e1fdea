/*
 * Maps stock object keys to default drawing objects, built once in a static initializer when the
 * class loads. Brushes and pens get fixed styles and colours, and each font key gets its own
 * default-constructed font. The palette and DC keys are stored with null. getStockObject returns
 * null for those keys and for any key never put.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

/**
 * Default drawing objects by stock object key.
 */
public final class StockObjectTable {

    /**
     * The raw map holds mixed value types; getStockObject casts on each lookup, so a stored value
     * that is not a MetafileObject would throw ClassCastException there.
     */
    private static HashMap                objects;

    static {
        objects = new HashMap();

        // brush
        objects.put(StockObject.BLACK_BRUSH, new StockBrush(BrushStyle.BS_SOLID, 0xff000000, 0));
        objects.put(StockObject.WHITE_BRUSH, new StockBrush(BrushStyle.BS_SOLID, 0xffffffff, 0));
        objects.put(StockObject.DKGRAY_BRUSH, new StockBrush(BrushStyle.BS_SOLID, 0xff444444, 0));
        objects.put(StockObject.GRAY_BRUSH, new StockBrush(BrushStyle.BS_SOLID, 0xff888888, 0));
        objects.put(StockObject.LTGRAY_BRUSH, new StockBrush(BrushStyle.BS_SOLID, 0xffcccccc, 0));
        objects.put(StockObject.NULL_BRUSH, new StockBrush(BrushStyle.BS_SOLID, 0x000000000, 0));

        // pen
        objects.put(StockObject.BLACK_PEN, new LogPen(PenStyle.PS_SOLID.getValue(), 0xff000000));
        objects.put(StockObject.WHITE_PEN, new LogPen(PenStyle.PS_SOLID.getValue(), 0xffffffff));
        objects.put(StockObject.NULL_PEN, new LogPen(PenStyle.PS_SOLID.getValue(), 0x00000000));

        // font
        objects.put(StockObject.OEM_FIXED_FONT, new EmfLogFont());
        objects.put(StockObject.ANSI_FIXED_FONT, new EmfLogFont());
        objects.put(StockObject.ANSI_VAR_FONT, new EmfLogFont());
        objects.put(StockObject.SYSTEM_FONT, new EmfLogFont());
        objects.put(StockObject.DEVICE_DEFAULT_FONT, new EmfLogFont());
        objects.put(StockObject.SYSTEM_FIXED_FONT, new EmfLogFont());
        objects.put(StockObject.DEFAULT_GUI_FONT, new EmfLogFont());

        // palette and DC objects have no default
        objects.put(StockObject.DEFAULT_PALETTE, null);
        objects.put(StockObject.DC_BRUSH, null);
        objects.put(StockObject.DC_PEN, null);
    }

    public static MetafileObject getStockObject(StockObject key) {
        return (MetafileObject) objects.get(key);
    }
}
