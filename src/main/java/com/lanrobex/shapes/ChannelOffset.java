/*
 * Adds a fixed amount to the red channel after decodeGamma, clamps the sum to 0..100000 and
 * re-encodes it with encodeGamma; alpha, green and blue pass through unchanged.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class ChannelOffset extends ColorModifier {

	private double amount;

	public ChannelOffset(int amount) {
		// Limited to ±100000, so one offset can at most sweep the whole 0..100000 range that
		// filter clamps to.
		this.amount = amount;
		if (this.amount < -100000) {
			this.amount = -100000;
		} else if (amount > 100000) {
			this.amount = 100000;

		}
	}

	@Override
	public final int filter(final int argb) {
		double redGamma = decodeGamma(Color.red(argb));
		redGamma += amount;
		if (redGamma < 0) {
			redGamma = 0;
		} else if (redGamma > 100000) {
			redGamma = 100000;

		}
		final int r = encodeGamma(redGamma);
		return Color.argb(Color.alpha(argb), r, Color.green(argb),
				Color.blue(argb));
	}
}
