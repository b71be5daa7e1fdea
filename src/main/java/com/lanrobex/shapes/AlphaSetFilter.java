/*
 * Replaces a color's alpha with a fixed level given in 1/100000 units, keeping red, green and
 * blue.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class AlphaSetFilter extends ColorModifier {
    private int alpha;

    public AlphaSetFilter(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int filter(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Example: 50000 gives 0.5, so the result alpha is (int) 127.5 = 127; 100000 gives full
        // opacity 255.
        float eAlpha = (float) alpha / 100000f;

        // Values outside 0..1 are clamped after being passed to LogUtil.c.
        if (eAlpha < 0) {
            LogUtil.c("Alpha value : " + eAlpha);
            eAlpha = 0;
        } else if (eAlpha > 1) {
            LogUtil.c("Alpha value : " + eAlpha);
            eAlpha = 1;
        }

        return Color.argb((int) (255f * eAlpha), red, green, blue);
    }
}
