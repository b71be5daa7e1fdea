/*
 * Replaces the red channel of every input with encodeGamma(amount) and ignores the original red;
 * alpha, green and blue are kept.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class ChannelSet extends ColorModifier {

	private double amount;

	public ChannelSet(int amount) {
		// Clamped to 0..100000, the same range the offset and scale filters clamp decoded values
		// to.
		this.amount = amount;
		if (this.amount < 0) {
			this.amount = 0;
		} else if (amount > 100000) {
			this.amount = 100000;

		}
	}

	@Override
	public final int filter(final int argb) {
		final int r = encodeGamma(amount);
		return Color.argb(Color.alpha(argb), r, Color.green(argb),
				Color.blue(argb));
	}
}
