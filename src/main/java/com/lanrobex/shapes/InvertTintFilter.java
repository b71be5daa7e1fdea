/*
 * Lightens a color toward white by scaling each channel's distance from 255 by an amount in
 * 100000ths, working directly on 8-bit values; the result is opaque.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public class InvertTintFilter extends GammaColorValue {
	private int amount;

	public InvertTintFilter(int amount) {
		this.amount = amount;
	}

	@Override
	public final int convertComponent(int color) {
		int red = (int) (255.0D - Color.red(color));
		int green = (int) (255.0D - Color.green(color));
		int blue = (int) (255.0D - Color.blue(color));
		double factor;
		if (this.amount >= 0 && this.amount <= 100000.0D) {
			factor = this.amount / 100000.0D;
			// Channel 55 with amount 50000: (255 − 55) × 0.5 = 100, so it becomes 255 − 100 = 155;
			// an out-of-range amount leaves every channel unchanged.
			red = (int) Math.round(red * factor);
			green = (int) Math.round(green * factor);
			blue = (int) Math.round(blue * factor);
		}

		red = (int) (255.0D - red);
		green = (int) (255.0D - green);
		blue = (int) (255.0D - blue);
		return Color.rgb(red, green, blue);
	}

	public final int getAmount() {
		return this.amount;
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new InvertTintFilter(this.amount);
	}
}
