/*
 * Rotates a color's hue by an offset in 60000ths of a degree through an HSL round trip, keeping
 * the original alpha.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class HueOffsetFilter extends GammaColorValue {
	private int hueOffset;

	public HueOffsetFilter(int hueOffset) {
		this.hueOffset = hueOffset;
	}

	@Override
	public final int convertComponent(int color) {
		HslValue hsl = ColorConverter.rgbToHsl(new RgbValue(Color.red(color),
				Color.green(color), Color.blue(color)));
		// hue in 60000ths of a degree, wrapped into one full turn
		double hue;
		// Java's % keeps the dividend's sign, so a negative sum needs 21600000 added; hue 350°
		// plus offset 1200000 gives 22200000, which wraps to 600000 (10°).
		if ((hue = (hsl.hue * 60000.0D + this.hueOffset) % 21600000.0D) < 0.0D) {
			hue += 2.16E7D;
		}

		hsl.setHue(hue / 60000.0D);
		RgbValue rgb = ColorConverter.hslToRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new HueOffsetFilter(this.hueOffset);
	}
}
