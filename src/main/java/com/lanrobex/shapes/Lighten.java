package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * A tint: each colour channel, decoded to linear light, keeps amount/100000 of its distance from
 * white, which moves the colour toward white. Alpha is kept.
 */
public final class Lighten extends ColorModifier {
	private final double amount;

	public Lighten(int amount) {
		this.amount = Math.max(0, Math.min(100000, amount));
	}

	private int tint(int channel) {
		double linear = decodeGamma(channel);
		return encodeGamma(100000.0 - (100000.0 - linear) * amount / 100000.0);
	}

	@Override
	public final int filter(int argb) {
		return Color.argb(Color.alpha(argb), tint(Color.red(argb)), tint(Color.green(argb)),
				tint(Color.blue(argb)));
	}
}
