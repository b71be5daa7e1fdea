/*
 * Replaces a color's HSL saturation with a fixed level, keeping hue, lightness and the source
 * alpha.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class SaturationSetFilter extends GammaColorValue {
	private double saturation;

	public SaturationSetFilter(double saturation) {
		this.saturation = saturation;
	}

	@Override
	public final int convertComponent(int rgb) {
		RgbValue rgbObj = new RgbValue(Color.red(rgb), Color.green(rgb),
				Color.blue(rgb));
		HslValue hslObj = ColorConverter.rgbToHsl(rgbObj);
		// The level in 100000ths is scaled by 255: 100000 sets 255 and 0 sets 0, whatever the
		// input saturation.
		hslObj.setSaturation(255.0D * this.saturation / 100000.0D);
		RgbValue newRgbObj = ColorConverter.hslToRgb(hslObj);
		return Color.argb(Color.alpha(rgb), newRgbObj.red, newRgbObj.green,
				newRgbObj.blue);
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new SaturationSetFilter(this.saturation);
	}
}
