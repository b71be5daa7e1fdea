/*
 * Replaces a color's blue channel with a fixed value passed through gammaEncode, keeping alpha,
 * red and green.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Sets the blue channel to a fixed value, clamped to 0 - 100000.
 */

public final class BlueChannelEffect extends GammaColorValue {

	private double blueValue;

	public BlueChannelEffect(double blueValue) {
		super();

		this.blueValue = blueValue;
		// Clamping happens once here, so convertComponent and duplicate always see a value within
		// 0 to 100000.
		if (this.blueValue < 0.0) {
			this.blueValue = 0.0;
		} else if (blueValue > 100000.0) {
			this.blueValue = 100000.0;
		}
	}

	@Override
	public final int convertComponent(int color) {
		int linearB = gammaEncode(blueValue);
		return Color.argb(Color.alpha(color), Color.red(color), Color.green(color), linearB);
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new BlueChannelEffect(blueValue);
	}

}
