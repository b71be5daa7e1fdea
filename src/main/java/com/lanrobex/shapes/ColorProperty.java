/*
 * Wraps a 32-bit ARGB color or the shared AUTO marker, which has its flag set and a value of 0.
 * The value getters fail a JUnit assertion on AUTO, so callers check isAuto first.
 */
package com.lanrobex.shapes;

import junit.framework.Assert;

/**
 * Color
 */
public class ColorProperty extends Property {

	public static final ColorProperty AUTO = new ColorProperty(true);

	public static ColorProperty of(int argb) {
		return new ColorProperty(argb);
	}

	/** Argb color value */
	private int argb;

	private boolean auto;

	public ColorProperty(int argb) {
		super();
		this.argb = argb;
	}

	private ColorProperty(boolean auto) {
		super();
		this.auto = true;
	}

	public final boolean isAuto() {
		return auto;
	}
	
	/**
	 * @return the RGB value (without alpha component = clear on highest byte)
	 */
	public final int getRgb() {
		// Masks off the alpha byte: 0xff336699 gives 0x336699.
		Assert.assertFalse(auto);
		return argb & 0xFFFFFF;
	}

	/**
	 * @return the ARGB value
	 */
	public final int getArgb() {
		Assert.assertFalse(auto);
		return argb;
	}

	@Override
	public final boolean isEqualTo(Property otr) {
		if (otr instanceof ColorProperty) {
			ColorProperty p = (ColorProperty) otr;
			return auto == p.auto && argb == p.argb;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		if(auto) {
			return "(auto)";
		} else {
			// Hex digits print without leading zeros, so a value of 0 shows as 0x0.
			return "0x" + Integer.toHexString(argb);
		}
	}

}
