/*
 * Replaces a color's hue, given in 60000ths of a degree, while keeping saturation, luminance and
 * alpha.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class HueSetFilter extends ColorModifier {

	private int hue;

	public HueSetFilter(int hue) {
		this.hue = hue;

		// check boundaries
		if (this.hue < 0)
			this.hue = 0;

		// The upper bound 60000 * 360 = 21600000 stands for 360 degrees.
		if (hue > 60000 * 360)
			this.hue = 60000 * 360;
	}

	@Override
	public int filter(int color) {
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		RgbColor rgb = new RgbColor(r, g, b);
		HslFloatValue hsl = ColorConverter3.rgbToHsl(rgb);
		// Example: 7200000 sets hue 120; grays have zero saturation, so hslToRgb returns them gray
		// whatever the hue.
		hsl.setHue(hue / 60000f);
		RgbColor rgb2 = ColorConverter3.hslToRgb(hsl);

		return Color.argb(Color.alpha(color), rgb2.red, rgb2.green, rgb2.blue);
	}
}
