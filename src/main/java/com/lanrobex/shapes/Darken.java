package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * A shade: each colour channel, decoded to linear light, is multiplied by amount/100000, which
 * moves the colour toward black. Alpha is kept.
 */
public final class Darken extends ColorModifier {
	private final double amount;

	public Darken(int amount) {
		this.amount = Math.max(0, Math.min(100000, amount));
	}

	private int shade(int channel) {
		return encodeGamma(decodeGamma(channel) * amount / 100000.0);
	}

	@Override
	public final int filter(int argb) {
		return Color.argb(Color.alpha(argb), shade(Color.red(argb)), shade(Color.green(argb)),
				shade(Color.blue(argb)));
	}
}
