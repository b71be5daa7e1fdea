/*
 * Replaces a color's HSL lightness with a fixed level, keeping hue, saturation and the source
 * alpha.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class LuminanceSetFilter extends GammaColorValue {
	private double luminance;

	public LuminanceSetFilter(double luminance) {
		this.luminance = luminance;
	}

	@Override
	public final int convertComponent(int rgb) {
		RgbValue rgbValue = new RgbValue(Color.red(rgb), Color.green(rgb),
				Color.blue(rgb));
		HslValue hslValue = ColorConverter.rgbToHsl(rgbValue);
		// The level in 100000ths is scaled by 255, so 50000 sets lightness 127.5 regardless of the
		// input's lightness.
		hslValue.setLightness(255.0D * this.luminance / 100000.0D);
		RgbValue newRgbValue = ColorConverter.hslToRgb(hslValue);
		return Color.argb(Color.alpha(rgb), newRgbValue.red, newRgbValue.green,
				newRgbValue.blue);
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new LuminanceSetFilter(this.luminance);
	}
}
