/*
 * Declares callbacks that set up an Android Paint for named drawing roles, such as colored
 * strokes, fills, text and gradients; the header and gradient-fill methods also receive a Rect.
 */
package com.lanrobex.shapes;

import android.graphics.Paint;
import android.graphics.Rect;

public abstract interface PaintStyle {

    public void applyDefault(Paint paint);

    public void applyHeaderGradient(Paint paint, Rect rect);

    public void applyWhiteFill(Paint paint);

    public void applyGrayStroke(Paint paint);

    public void applyBlueStroke(Paint paint);

    public void applyText(Paint paint);

    public void applyLightFill(Paint paint);

    public void applyTranslucentStroke(Paint paint);

    public void applyTranslucentFill(Paint paint);

    public void applyGradientFill(Paint paint, Rect rect);

    public void applyOrangeStroke(Paint paint);

    public void applyOrangeFill(Paint paint);
}
