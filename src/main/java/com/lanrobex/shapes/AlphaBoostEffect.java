/*
 * Raises a color's alpha by a scaled amount, capped at fully opaque, and leaves red, green and
 * blue unchanged.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class AlphaBoostEffect extends GammaColorValue {

	private int amount;

	public AlphaBoostEffect(int amount) {
		super();
		this.amount = amount;
	}

	@Override
	public final int convertComponent(int color) {

		int alpha = Color.alpha(color);

		// The integer division happens first: amount 25500 gives 25, which adds 0.25, so alpha 128
		// becomes about 0.752 and then 191.
		float newAlpha = alpha / 255f + this.amount / 1000 / 100f; // convert from
																															 // percent

		if (newAlpha > 1.0f) {
			newAlpha = 1.0f;
		}

		alpha = (int) (255 * newAlpha);

		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));

	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new AlphaBoostEffect(amount);
	}

}
