package com.lanrobex.shapes;

/**
 * Converts a colour to and from hue (degrees), saturation and luminance on the 0..255 scale of
 * ColorConverter3, the scale on which Theme applies a theme shade and tint.
 */
public final class ArgbColorConverter {
	public static ArgbColor fromRgb(int[] rgbValues) {
		RgbColor rgb = ColorConverter3.hslToRgb(new HslFloatValue(rgbValues[0], rgbValues[1], rgbValues[2]));
		return new ArgbColor(rgb.red, rgb.green, rgb.blue);
	}

	public static int[] toRgb(ArgbColor color) {
		color.validate();
		int argb = color.toArgb();
		HslFloatValue hsl = ColorConverter3.rgbToHsl(new RgbColor((argb >> 16) & 0xff, (argb >> 8) & 0xff, argb & 0xff));
		int[] values = new int[3];
		values[0] = Math.round(hsl.hue);
		values[1] = Math.round(hsl.saturation);
		values[2] = Math.round(hsl.luminance);
		return values;
	}
}
