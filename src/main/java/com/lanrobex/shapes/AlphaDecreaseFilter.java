/*
 * Adds delta / 1000 / 100 to a color's alpha taken as a 0..1 fraction, clamps it to 0..1 and keeps
 * RGB.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class AlphaDecreaseFilter extends ColorModifier {
	private int delta;

	public AlphaDecreaseFilter(int delta) {
		this.delta = delta;
	}

	@Override
	public int filter(int color) {
		int alpha = Color.alpha(color);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		// delta / 1000 is integer division, so delta -50000 gives -0.5 and alpha 255 becomes 0.5,
		// then 127.
		float r = ((float) alpha / 255f) + (delta / 1000 / 100f);

		if (r < 0)
			r = 0;
		if (r > 1)
			r = 1;

		alpha = (int) (r * 255);

		return Color.argb(alpha, red, green, blue);
	}
}
