/*
 * Multiplies the decoded red channel by amount / 100000 and re-encodes it, keeping the other
 * channels. For example, amount 50000 halves the decoded value and 100000 leaves it unchanged.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class ChannelScale extends ColorModifier {

	private double amount;

	public ChannelScale(int amount) {
		this.amount = amount;
	}

	@Override
	public final int filter(final int argb) {
		double redGamma = decodeGamma(Color.red(argb));
		// A negative amount gives a negative value, which the clamp below turns into 0.
		redGamma = redGamma * amount / 100000.0;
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
