/*
 * Scales the gamma-decoded green channel by factor / 100000, then clamps and re-encodes it; the
 * other channels stay.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class GreenScaleFilter extends ColorModifier {
	private double factor = 1;

	public GreenScaleFilter(int factor) {
		this.factor = factor;
	}

	@Override
	public int filter(int color) {
		int alpha = Color.alpha(color);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		double v = decodeGamma(green);

		// Example: factor 50000 turns green 255 (100000) into 50000, encoded as 186.
		double r = v * factor / 100000;

		if (r < 0)
			r = 0;
		else if (r > 100000)
			r = 100000;

		green = encodeGamma(r);

		return Color.argb(alpha, red, green, blue);
	}
}
