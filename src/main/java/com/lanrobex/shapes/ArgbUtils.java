package com.lanrobex.shapes;

/**
 * Packs and unpacks 32-bit ARGB colours.
 */
public final class ArgbUtils {
	private ArgbUtils() {
	}

	public static int argb(int red, int green, int blue, int alpha) {
		return (alpha & 0xff) << 24 | (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff);
	}

	public static int alpha(int argb) {
		return argb >>> 24;
	}

	public static int red(int argb) {
		return (argb >> 16) & 0xff;
	}

	public static int green(int argb) {
		return (argb >> 8) & 0xff;
	}
}
