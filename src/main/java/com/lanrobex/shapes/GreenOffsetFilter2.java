/*
 * Adds a constructor offset, kept within -100000..100000, to the gamma-decoded green channel,
 * clamps the sum to 0..100000 and re-encodes it; alpha, red and blue stay.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class GreenOffsetFilter2 extends ColorModifier {

	private double offset;

	public GreenOffsetFilter2(int hue) {
		this.offset = hue;

		if (this.offset < -100000)
			this.offset = -100000;

		if (hue > 100000)
			this.offset = 100000;
	}

	@Override
	public int filter(int color) {
		int alpha = Color.alpha(color);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		double v = decodeGamma(green);
		// Example: green 128 decodes to about 21950; offset 10000 gives 31950, which encodes to
		// 152.
		v = offset + v;

		if (v < 0)
			v = 0;
		else if (v > 100000)
			v = 100000;

		green = encodeGamma(v);

		return Color.argb(alpha, red, green, blue);
	}

}
