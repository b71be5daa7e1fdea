/*
 * Converts between 0..255 RGB and HSL with hue in degrees and saturation and luminance on a 0..255
 * scale; hslToRgb builds the channels from lower and upper bounds through hueToChannel, and both
 * directions return null for null input.
 */
package com.lanrobex.shapes;

public final class ColorConverter3 {
	public static HslFloatValue rgbToHsl(RgbColor rgbColor) {
		if (rgbColor == null)
			return null;

		float minimum = Math.min(rgbColor.red,
				Math.min(rgbColor.blue, rgbColor.green));
		float maximum = Math.max(rgbColor.red,
				Math.max(rgbColor.blue, rgbColor.green));
		float delta = maximum - minimum;
		// Example: pure red (255, 0, 0) has delta 255, luminance 127.5 and s = 256 * 255 / 255 =
		// 256, later capped to 255.
		float lum = (maximum + minimum) / 2;

		float h, s;

		if (delta == 0) {
			h = 0f;
			s = 0f;
		} else {
			if (lum < 128)
				s = 256 * delta / (maximum + minimum);
			else
				s = 256 * delta / (512 - maximum - minimum);

			// The del terms differ by 60 * (channel difference) / delta, so when red is largest
			// the hue is 60 * (green - blue) / delta.
			float delRed = (360 * (maximum - rgbColor.red) / 6 + (360 * delta / 2))
					/ delta;
			float delGreen = (360 * (maximum - rgbColor.green) / 6 + 360 * delta / 2)
					/ delta;
			float delBlue = (360 * (maximum - rgbColor.blue) / 6 + (360 * delta / 2))
					/ delta;

			if (rgbColor.red == maximum)
				h = delBlue - delGreen;
			else if (rgbColor.green == maximum)
				h = 120 + delRed - delBlue;
			else if (rgbColor.blue == maximum)
				h = 240 + delGreen - delRed;
			else
				h = 0;

			if (h < 0)
				h += 360;
			if (h >= 360)
				h -= 360;

			if (lum >= 256)
				lum = 255;
			if (s >= 256)
				s = 255;
		}

		return new HslFloatValue(h, s, lum);
	}

	public static RgbColor hslToRgb(HslFloatValue hslColor) {
		if (hslColor == null)
			return null;

		float red, green, blue, lower, upper;

		float h = hslColor.hue;
		float s = hslColor.saturation;
		float l = hslColor.luminance;

		if (s == 0) {
			red = l;
			green = l;
			blue = l;
		} else {
			if (l < 128) {
				upper = l * (256 + s) / 256;
			} else {
				upper = l + s - ((l * s) / 256);
			}

			if (upper > 255)
				upper = Math.round(upper);
			if (upper > 254)
				upper = 255;

			// For (0, 255, 127.5), upper 254.5 is raised to 255 and lower is 0, giving red 255,
			// green 0, blue 0.
			lower = (2 * l - upper);

			red = hueToChannel(lower, upper, h + 120);
			green = hueToChannel(lower, upper, h);
			blue = hueToChannel(lower, upper, h - 120);
		}

		if (red < 0)
			red = 0;
		if (red > 255)
			red = 255;
		if (green < 0)
			green = 0;
		if (green > 255)
			green = 255;
		if (blue < 0)
			blue = 0;
		if (blue > 255)
			blue = 255;

		return new RgbColor(Math.round(red), Math.round(green),
				Math.round(blue));
	}

	/**
	 * Wraps hue once into 0..360, then ramps from lower to upper over 0..60, holds upper to 180,
	 * ramps down to 240 and returns lower beyond.
	 */
	private static float hueToChannel(float lower, float upper, float hue) {
		if (hue < 0) {
			hue += 360;
		}
		if (hue >= 360) {
			hue -= 360;
		}

		if (hue < 60)
			return lower + (upper - lower) * hue / 60;
		if (hue < 180)
			return upper;
		if (hue < 240)
			return lower + (upper - lower) * (240 - hue) / 60;
		return lower;
	}
}
