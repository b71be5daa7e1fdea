/*
 * Base for colour component converters that work on a 0 to 100000 scale. toByteLevel and
 * byteToScale map between that scale and 0 to 255, linearize raises a byte level to the power 2.2,
 * gammaEncode applies the power 1/2.2, and clone defers to duplicate.
 */
package com.lanrobex.shapes;

public abstract class GammaColorValue implements Cloneable {
	protected static int toByteLevel(final double n) {
		// Rounds to the nearest byte level, so 50000 gives round(127.5) = 128; the result is not
		// clamped.
		return (int) Math.round(n * 255.0 / 100000.0);
	}

	protected static double byteToScale(final int n) {
		return n * 100000.0f / 255.0;
	}

	protected final double linearize(final int n) {
		final double modifiedValue = byteToScale(n);
		return Math.pow(modifiedValue / 100000.0, 2.2) * 100000.0;
	}

	protected final int gammaEncode(final double n) {
		return toByteLevel(Math.pow(n / 100000.0, 0.45454545454545453) * 100000.0);
	}

	public abstract int convertComponent(final int p0);

	public abstract GammaColorValue duplicate()
			throws CloneNotSupportedException;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.duplicate();
	}
}
