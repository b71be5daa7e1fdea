/*
 * Rotates a color's hue by 180 degrees through HSL; the result from Color.rgb is fully opaque.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class ComplementFilter extends ColorModifier {
	@Override
	public int filter(int color) {
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		RgbColor rgb = new RgbColor(r, g, b);
		HslFloatValue hsl = ColorConverter3.rgbToHsl(rgb);
		float hue = hsl.hue;
		// Hue is worked in 60000ths of a degree: 10800000 is 180 degrees and 21600000 is 360, so
		// hue 300 becomes 120.
		hue *= 60000f;
		hue += 10800000;
		hue = hue % 21600000;
		hue /= 60000f;
		hsl.setHue(hue);
		RgbColor rgb2 = ColorConverter3.hslToRgb(hsl);
		return Color.rgb(rgb2.red, rgb2.green, rgb2.blue);
	}
}
