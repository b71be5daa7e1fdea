/*
 * Sets up a caller's `Paint` in place for one drawing role at a time: fills, strokes, vertical
 * gradients and chart text. All methods but `applyText` first clear the flags, and all clear or
 * replace the shader, so leftovers from the previous role do not carry over. Colors are packed
 * ARGB ints as `Paint.setColor` takes them. Text size goes through the shared `DensityScaler`, so
 * it follows that scaler's current zoom.
 */
package com.lanrobex.shapes;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

public final class PaintStyles implements PaintStyle
{
    private DensityScaler scaler;
    
    public PaintStyles(final DensityScaler scaler) {
        this.scaler = scaler;
    }
    
    /**
     * The style is not set here, so the paint keeps whatever fill or stroke style it had before.
     */
    @Override
    public final void applyDefault(final Paint paint) {
        paint.setFlags(0);
        paint.setShader((Shader)null);
        paint.setColor(-3090459);
    }
    
    @Override
    public final void applyHeaderGradient(final Paint paint, final Rect rect) {
        paint.setFlags(0);
        // The gradient runs top to bottom along the rect's left edge, so colors change only
        // vertically. `REPEAT` tiles it outside that span, which means the rect passed must match
        // the area being painted.
        paint.setShader((Shader)new LinearGradient((float)rect.left, (float)rect.top, (float)rect.left, (float)rect.bottom, -393987, -2892823, Shader.TileMode.REPEAT));
        paint.setStyle(Paint.Style.FILL);
    }
    
    @Override
    public final void applyWhiteFill(final Paint paint) {
        paint.setFlags(0);
        paint.setShader((Shader)null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1);
    }
    
    @Override
    public final void applyGrayStroke(final Paint paint) {
        paint.setFlags(0);
        paint.setShader((Shader)null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-10197916);
    }
    
    @Override
    public final void applyBlueStroke(final Paint paint) {
        paint.setFlags(0);
        paint.setShader((Shader)null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-5130822);
    }
    
    @Override
    public final void applyText(final Paint paint) {
        paint.setShader((Shader)null);
        paint.setTypeface(Typeface.DEFAULT);
        // 10 goes through `toPixels`, so the text size changes with the scaler's zoom; with a
        // factor of 1.5 it is 30 pixels.
        paint.setTextSize((float)this.scaler.toPixels(10));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(-13224394);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }
    
    @Override
    public final void applyLightFill(final Paint paint) {
        paint.setFlags(0);
        paint.setShader((Shader)null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-2104344);
    }
    
    @Override
    public final void applyTranslucentStroke(final Paint paint) {
        paint.setFlags(0);
        paint.setShader((Shader)null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-794904882);
    }
    
    @Override
    public final void applyTranslucentFill(final Paint paint) {
        paint.setFlags(0);
        paint.setShader((Shader)null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-2133863191);
    }
    
    @Override
    public final void applyGradientFill(final Paint paint, final Rect rect) {
        paint.setFlags(0);
        // Same vertical layout as the header gradient, with a different color pair.
        paint.setShader((Shader)new LinearGradient((float)rect.left, (float)rect.top, (float)rect.left, (float)rect.bottom, -403041, -933537, Shader.TileMode.REPEAT));
        paint.setStyle(Paint.Style.FILL);
    }
    
    @Override
    public final void applyOrangeStroke(final Paint paint) {
        paint.setFlags(0);
        paint.setShader((Shader)null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-879306);
    }
    
    @Override
    public final void applyOrangeFill(final Paint paint) {
        paint.setFlags(0);
        paint.setShader((Shader)null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-10867);
    }
}
