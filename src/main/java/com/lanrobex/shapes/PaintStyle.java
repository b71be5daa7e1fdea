package com.lanrobex.shapes;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Each method sets up the given Paint for one drawing role. The Rect variants also receive the
 * area being drawn.
 */
public abstract interface PaintStyle {

    public void applyDefaultPaint(Paint paint);

    public void applyPaintInRect(Paint paint, Rect rect);

    public void applyBorderPaint(Paint paint);

    public void applyTextPaint(Paint paint);

    public void applyFillPaint(Paint paint);

    public void applyStrokePaint(Paint paint);

    public void applyShadowPaint(Paint paint);

    public void applyHighlightPaint(Paint paint);

    public void applyGridPaint(Paint paint);

    public void applyBorderPaintInRect(Paint paint, Rect rect);

    public void applyHeaderPaint(Paint paint);

    public void applyFooterPaint(Paint paint);
}
