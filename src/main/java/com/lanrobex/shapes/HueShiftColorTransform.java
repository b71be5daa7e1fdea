/*
 * Rotates a colour's hue by a fixed offset through HSL, keeping its alpha.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class HueShiftColorTransform extends ColorModifier {
	private int hueOffset;

	public HueShiftColorTransform(int hueOffset) {
		this.hueOffset = hueOffset;
	}

	@Override
	public int filter(int color) {
		RgbColor rgb = new RgbColor(Color.red(color),
				Color.green(color), Color.blue(color));
		HslFloatValue hsl = ColorConverter3.rgbToHsl(rgb);
		// The offset is in 60000ths of a hue unit, and 21600000 is a full turn of 360: hue 350
		// plus 1200000 gives 22200000, which wraps to 600000, hue 10. Java's % keeps the sign, so
		// negatives get one turn added.
		float newHue = (hsl.hue * 60000F + hueOffset) % 21600000F;
		if (newHue < 0) {
			newHue += 21600000F;
		}
		hsl.setHue(newHue / 60000F);
		rgb = ColorConverter3.hslToRgb(hsl);

		return Color.argb(Color.alpha(color),
				rgb.red, rgb.green, rgb.blue);
	}
}
