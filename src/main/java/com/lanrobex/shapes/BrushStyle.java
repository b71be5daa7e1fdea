package com.lanrobex.shapes;

/**
 * Metafile brush styles.
 */
public enum BrushStyle {
	BS_SOLID(0), BS_NULL(1), BS_HATCHED(2), BS_PATTERN(3), BS_INDEXED(4), BS_DIBPATTERN(5),
	BS_DIBPATTERNPT(6), BS_PATTERN8X8(7), BS_DIBPATTERN8X8(8), BS_MONOPATTERN(9);

	private final int value;

	BrushStyle(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * The style with that number, or null for an unknown one.
	 */
	public static BrushStyle fromValue(int value) {
		for (BrushStyle style : values()) {
			if (style.value == value) {
				return style;
			}
		}
		return null;
	}
}
