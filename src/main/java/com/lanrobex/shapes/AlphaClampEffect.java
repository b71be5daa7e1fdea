/*
 * Shifts a color's alpha by a scaled amount, which may be negative, and clamps the result to the
 * range from transparent to opaque.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class AlphaClampEffect extends GammaColorValue {

	private int amount;

	public AlphaClampEffect(int amount) {
		super();
		this.amount = amount;
	}

	@Override
	public final int convertComponent(int color) {
		int alpha = Color.alpha(color);
		// Amount -50000 gives -50 after the integer division, so alpha 255 becomes 1.0 - 0.5 = 0.5
		// and then 127.
		float newAlpha = alpha / 255f + this.amount / 1000 / 100f; // convert from
																															 // percent

		if (newAlpha < 0.0f) {
			newAlpha = 0.0f;
		}

		if (newAlpha > 1.0f) {
			newAlpha = 1.0f;
		}

		alpha = (int) (newAlpha * 255.0f);

		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new AlphaClampEffect(amount);
	}

}
