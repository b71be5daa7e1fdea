/*
 * Converts between pixels and twip-style units with a factor of the display's `scaledDensity`
 * times a zoom percentage. The metrics are read once in the constructor, which applies a 75
 * percent zoom; `setZoom` changes the factor for all later conversions.
 */
package com.lanrobex.shapes;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DensityScaler
{
    private DisplayMetrics _metrics;
    private float _scale;
    
    public DensityScaler(final Context context) {
        final WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        this._metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(this._metrics);
        this._scale = this._metrics.scaledDensity;
        this.setZoom(75);
    }
    
    public final int toTwips(final int value) {
        return 20 * (int)((value >> 1) / this._scale);
    }
    
    /**
     * The input is doubled and then scaled. For example, with `scaledDensity` 2 and zoom 75 the
     * factor is 1.5, so 10 becomes 30 pixels.
     */
    public final int toPixels(final int value) {
        final int doubled = value << 1;
        return (int)(doubled * this._scale);
    }
    
    /**
     * The input is rounded to the nearest multiple of 20 before conversion, so 30 becomes (30 +
     * 10) / 20 = 2 and then goes through `toPixels`.
     */
    public final int snapToPixels(final int value) {
        return this.toPixels((value + 10) / 20);
    }
    
    public final void setZoom(final int percent) {
        this._scale = this._metrics.scaledDensity * percent / 100.0f;
    }
}
