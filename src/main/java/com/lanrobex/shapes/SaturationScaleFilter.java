/*
 * Converts a color to HSL, multiplies its hue by the constructor value / 1000 and converts back,
 * keeping alpha.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class SaturationScaleFilter extends ColorModifier {

	private float saturationScale;

	public SaturationScaleFilter(int saturationScale) {
		this.saturationScale = saturationScale;
	}

	@Override
	public int filter(int color) {
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		RgbColor rgb = new RgbColor(r, g, b);
		HslFloatValue hsl = ColorConverter3.rgbToHsl(rgb);
		// Example: 500 halves hue 120 to 60; products above 360 are clamped by setHue.
		hsl.setHue(hsl.hue * saturationScale / 1000);
		RgbColor newRgb = ColorConverter3.hslToRgb(hsl);
		return Color.argb(Color.alpha(color), newRgb.red, newRgb.green,
				newRgb.blue);
	}
}
