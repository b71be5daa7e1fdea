/*
 * Sets green to a fixed linear level, clamped to 0..100000 and gamma-encoded; alpha, red and blue
 * stay.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class GreenSetFilter extends ColorModifier {

	private double value;

	public GreenSetFilter(int value) {
		this.value = value;

		if (this.value < 0)
			this.value = 0;

		if (value > 100000)
			this.value = 100000;
	}

	@Override
	public int filter(int color) {
		int alpha = Color.alpha(color);
		int red = Color.red(color);
		// A level of 100000 gives 255 and a level of 0 gives 0.
		int green = encodeGamma(value);
		int blue = Color.blue(color);
		return Color.argb(alpha, red, green, blue);
	}
}
