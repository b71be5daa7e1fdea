/*
 * Adds delta / 1000 / 100 to the alpha fraction and keeps RGB; only the upper bound 1 is clamped.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class AlphaIncreaseFilter extends ColorModifier {
	private int delta;

	public AlphaIncreaseFilter(int delta) {
		this.delta = delta;
	}

	@Override
	public int filter(int color) {
		int alpha = Color.alpha(color);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		// Example: delta 50000 adds 0.5, so alpha 0 becomes 0.5 and then (int) 127.5 = 127.
		float r = ((float) alpha / 255f) + (delta / 1000 / 100f);

		if (r > 1)
			r = 1;

		alpha = (int) (r * 255);

		return Color.argb(alpha, red, green, blue);
	}
}
