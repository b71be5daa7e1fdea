package com.lanrobex.shapes;

/**
 * How a device-independent bitmap's colour table is read: RGB values, palette indexes, or no
 * table.
 */
public enum ImageFormat2 {
	DIB_RGB_COLORS(0), DIB_PAL_COLORS(1), DIB_PAL_INDICES(2);

	private final int value;

	ImageFormat2(int value) {
		this.value = value;
	}

	/**
	 * The usage with that number, or null for an unknown one.
	 */
	public static ImageFormat2 fromValue(int value) {
		for (ImageFormat2 format : values()) {
			if (format.value == value) {
				return format;
			}
		}
		return null;
	}
}
