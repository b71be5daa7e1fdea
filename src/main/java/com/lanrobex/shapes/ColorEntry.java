package com.lanrobex.shapes;

/**
 * A colour packed as 0xAARRGGBB. value, rgb and color are the same packed value under the names
 * its users read it by.
 */
public final class ColorEntry {
	public final int value;
	public final int rgb;
	public final int color;

	/** The packed colour; without hasAlpha the top byte is ignored and the colour is opaque. */
	public ColorEntry(int argb, boolean hasAlpha) {
		this(hasAlpha ? argb : argb | 0xFF000000, 0);
	}

	public ColorEntry(int red, int green, int blue) {
		this(red, green, blue, 255);
	}

	public ColorEntry(int red, int green, int blue, int alpha) {
		this(((alpha & 0xFF) << 24) | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF), 0);
	}

	private ColorEntry(int argb, int unused) {
		this.value = argb;
		this.rgb = argb;
		this.color = argb;
	}

	public final int getRed() {
		return (value >> 16) & 0xFF;
	}

	public final int getGreen() {
		return (value >> 8) & 0xFF;
	}

	public final int getBlue() {
		return value & 0xFF;
	}

	public final int getAlpha() {
		return (value >>> 24) & 0xFF;
	}
}
