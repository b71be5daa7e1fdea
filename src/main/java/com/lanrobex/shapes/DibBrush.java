/*
 * Holds a brush style and a decoded bitmap; applying it hands the bitmap to the render target, and
 * toString reports the bitmap's width and height.
 */
package com.lanrobex.shapes;

import android.graphics.Bitmap;

public final class DibBrush implements MetafileObject {
    public BrushStyle style;

    public Bitmap dib;

    @Override
    public final void apply(RenderTarget target) {
        target.setBitmap(dib);
    }

    @Override
    public final String toString() {
        return super.toString() + " style: " + style.name() + " dib len: " + ((dib == null) ? "null" : dib.getWidth() + " " + dib.getHeight());
    }
}
