/*
 * Maps a fixed palette of 17 highlight indexes to ARGB colors, where index 0 means no highlight.
 * Each constant holds its index as its int value, and that index picks both its slot in HIGHLIGHTS
 * and its color in RGB_VALUES, so the three lists must stay in the same order. The static lookups
 * convert between index, color and constant.
 */
package com.lanrobex.shapes;

public final class HighlightProperty extends IntValue {

	private static final int[] RGB_VALUES = { 
		0x00000000, 0xff000000, 0xff0000ff,
		0xff00ffff, 0xff00ff00, 0xffff00ff, 0xffff0000, 0xffffff00,
		0xffffffff, 0xff000080, 0xff008080, 0xff008000, 0xff800080, 0xff800000, 
		0xff808000, 0xff808080, 0xffc0c0c0 
	};

	public static final HighlightProperty NONE, BLACK, BLUE, CYAN, GREEN,
	MAGENTA, RED, YELLOW, WHITE, DARK_BLUE, DARK_CYAN, DARK_GREEN, 
	DARK_MAGENTA, DARK_RED, DARK_YELLOW, DARK_GRAY, LIGHT_GRAY;

	static {
		NONE = new HighlightProperty(0);
		BLACK = new HighlightProperty(1);
		BLUE = new HighlightProperty(2);
		CYAN = new HighlightProperty(3);
		GREEN = new HighlightProperty(4);
		MAGENTA = new HighlightProperty(5);
		RED = new HighlightProperty(6);
		YELLOW = new HighlightProperty(7);
		WHITE = new HighlightProperty(8);
		DARK_BLUE = new HighlightProperty(9);
		DARK_CYAN = new HighlightProperty(10);
		DARK_GREEN = new HighlightProperty(11);
		DARK_MAGENTA = new HighlightProperty(12);
		DARK_RED = new HighlightProperty(13);
		DARK_YELLOW = new HighlightProperty(14);
		DARK_GRAY = new HighlightProperty(15);
		LIGHT_GRAY = new HighlightProperty(16);
	}

	/**
	 * Declared after the static block so every constant is already built when this array is
	 * filled; placed above it, the array would hold nulls.
	 */
	private static final HighlightProperty[] HIGHLIGHTS = { 
		NONE, BLACK, BLUE, CYAN, GREEN, MAGENTA, RED, YELLOW, WHITE, DARK_BLUE,
		DARK_CYAN, DARK_GREEN, DARK_MAGENTA, DARK_RED, DARK_YELLOW, DARK_GRAY,
		LIGHT_GRAY 
	};

	private HighlightProperty(int id) {
		super(id);
	}

	/**
	 * Ids of 17 or more give 0.
	 */
	public static final int rgbOf(int id) {
		if (id < RGB_VALUES.length) {
			return RGB_VALUES[id];
		}
		return 0;
	}

	public static final ColorProperty colorOf(int id) {
		// Index 0 and out-of-range ids give AUTO rather than a color; id 2 gives a new color
		// 0xff0000ff.
		if (id < RGB_VALUES.length && id > 0) {
			return new ColorProperty(RGB_VALUES[id]);
		}
		return ColorProperty.AUTO;
	}

	public static final HighlightProperty fromIndex(int index) {
		if (index >= 0 && index < HIGHLIGHTS.length) {
			return HIGHLIGHTS[index];
		}
		throw new AssertionError();
	}

	/**
	 * Linear search where the first match wins, and an unmatched color falls back to index 0, so
	 * fromRgb(0xff0000ff) is BLUE and fromRgb(0x12345678) is NONE.
	 */
	public static final HighlightProperty fromRgb(int argb) {
		int index = 0;
		for (int i = 0, iEnd = RGB_VALUES.length; i < iEnd; ++i) {
			if (argb == RGB_VALUES[i]) {
				index = i;
				break;
			}
		}
		return HIGHLIGHTS[index];
	}

	/**
	 * return the equality of this Property to another.
	 */
	@Override
	public final boolean isEqualTo(Property otr) {
		return (otr instanceof HighlightProperty &&
				this.value == ((HighlightProperty)otr).value); 
	}

	public final int getIndex() {
		return this.value;
	}

	public final int getColor() {
		// NONE has no color of its own, so asking for it throws.
		if (this.value != 0) {
			return RGB_VALUES[this.value];
		} else {
			throw new AssertionError();
		}
	}


	/**
	 * Returns a string representation of the property.
	 */
	@Override
	public final String toString() {
		if (this.value <= 0) {
			return "Highlight(" + this.value + "/ none )";
		} else {
			return "Highlight(" + this.value + "/" + Integer.toHexString(getColor()) + ")";
		}
	}
}
