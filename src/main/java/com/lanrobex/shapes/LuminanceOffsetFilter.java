/*
 * Shifts a color's HSL lightness by an offset in 100000ths and converts back to RGB, keeping the
 * source alpha.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class LuminanceOffsetFilter extends GammaColorValue {
	private double luminanceOffset;

	public LuminanceOffsetFilter(double luminanceOffset) {
		this.luminanceOffset = luminanceOffset;
	}

	@Override
	public final int convertComponent(int rgb) {
		RgbValue rgbValue = new RgbValue(Color.red(rgb), Color.green(rgb),
				Color.blue(rgb));
		HslValue hslValue = ColorConverter.rgbToHsl(rgbValue);
		// The offset becomes 255 × offset / 100000 before it is added: 20000 adds 51, and a
		// negative offset subtracts.
		hslValue.setLightness(hslValue.lightness + 255.0D * this.luminanceOffset
				/ 100000.0D);
		RgbValue newRgbValue = ColorConverter.hslToRgb(hslValue);
		return Color.argb(Color.alpha(rgb), newRgbValue.red, newRgbValue.green,
				newRgbValue.blue);
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new LuminanceOffsetFilter(this.luminanceOffset);
	}
}
