/*
 * Base for per-pixel ARGB filters; its helpers map a 0..255 channel to a 0..100000 scale and apply
 * gamma 2.2 or its inverse.
 */
package com.lanrobex.shapes;

public abstract class ColorModifier {
	public abstract int filter(int color);

	protected final double decodeGamma(int channel) {
		double c = toValue(channel);
		return Math.pow(c / 100000.0, 2.2) * 100000.0;
	}

	protected final int encodeGamma(double v) {
		// undo gamma...
		return toChannel(Math.pow((v) / 100000.0,
				0.45454545454545453) * 100000.0);
	}

	/**
	 * Example: 100000 gives 255, and 50000 gives 127.5, which rounds to 128.
	 */
	protected static int toChannel(double value) {
		return (int) Math.round(((value * 255.0) / 100000.0));
	}

	protected static double toValue(int channel) {
		return (channel * 100000.0f) / 255.0;
	}
}
