/*
 * Shifts the blue channel in linear light: it is gamma-decoded to 0..100000, the offset is added,
 * the sum is clamped and re-encoded, and the other channels stay.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class BlueOffset extends ColorModifier {

	private double offset;

	public BlueOffset(int blueOffset) {
		this.offset = blueOffset;

		if (this.offset < -100000)
			this.offset = -100000;

		if (blueOffset > 100000)
			this.offset = 100000;
	}

	@Override
	public int filter(int color) {
		int alpha = Color.alpha(color);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		double v = decodeGamma(blue);
		// Example: blue 128 decodes to about 21950; offset 10000 gives 31950, which encodes back
		// to 152.
		v = offset + v;

		if (v < 0)
			v = 0;
		else if (v > 100000)
			v = 100000;

		blue = encodeGamma(v);

		return Color.argb(alpha, red, green, blue);
	}

}
