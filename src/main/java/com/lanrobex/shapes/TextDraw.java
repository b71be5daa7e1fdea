/*
 * Draws a string at a rect's top left or centered in it, using font metrics so that text is placed
 * by its glyph box instead of its baseline.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class TextDraw
{
    /**
     * Shared by all calls of `drawCentered`, which fills it and reads it straight away instead of
     * allocating metrics each time.
     */
    private static Paint.FontMetricsInt fontMetrics;
    
    static {
        TextDraw.fontMetrics = new Paint.FontMetricsInt();
    }
    
    public static void drawCentered(final Canvas canvas, final Paint paint, final String s, final Rect rect) {
        final int textWidth = (int)(0.5 + paint.measureText(s));
        paint.getFontMetricsInt(TextDraw.fontMetrics);
        final int textHeight = TextDraw.fontMetrics.descent - TextDraw.fontMetrics.ascent;
        int offsetX;
        // The offset splits the spare width, rounded: a 100-pixel rect with 40-pixel text gives
        // (100 - 40 + 2) / 2 = 31. Text larger than the rect gets offset 0 and overflows right or
        // down.
        if ((offsetX = (rect.width() - textWidth + 2) / 2) < 0) {
            offsetX = 0;
        }
        int offsetY;
        if ((offsetY = (rect.height() - textHeight + 2) / 2) < 0) {
            offsetY = 0;
        }
        // Ascent is negative, so subtracting it moves the baseline down until the glyph tops sit
        // at the offset line.
        canvas.drawText(s, rect.left + offsetX, rect.top + (offsetY + -TextDraw.fontMetrics.ascent), paint);
    }
    
    public static void drawTopLeft(final Canvas canvas, final Paint paint, final String s, final Rect rect) {
        final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The glyph tops land on `rect.top`; nothing is clipped to the rect.
        canvas.drawText(s, rect.left, rect.top - fontMetricsInt.ascent, paint);
    }
}
