/*
 * Width tagged with a unit type from 0 to 5, which the constructor enforces by assertion. of()
 * hands back the shared AUTO for any type-5 width and PERCENT_ZERO for a zero type-1 width.
 * convertTo converts between twips, EMUs and points; any other pair returns the stored value as it
 * is.
 */
package com.lanrobex.shapes;

import junit.framework.Assert;

/**
 * A width with a unit type: 0 nil, 1 promils, 2 twips, 3 EMUs, 4 points, 5 auto.
 */
public final class WidthValue extends Property {
	public static final WidthValue AUTO;
	public static final WidthValue PERCENT_ZERO;
	public static final WidthValue NIL;
	public static final WidthValue EMUS_ZERO;
	private int type;
	private long value;

	public static WidthValue of(int type, long value) {
		// The value is discarded for type 5: of(5, 300) returns AUTO, whose value is 0.
		if (type == 5) {
			return AUTO;
		}
		if (type == 1 && value == 0) {
			return PERCENT_ZERO;
		}
		return new WidthValue(type, value);
	}

	public WidthValue(final int type, final long value) {
		Assert.assertTrue(type >= 0);
		Assert.assertTrue(type <= 5);
		this.type = type;
		this.value = value;
	}

	public final int getType() {
		return type;
	}

	public final long getValue() {
		return value;
	}

	public final double convertTo(int eUnit) {
		if (type == eUnit) {
			return value;
		} else if (3 == eUnit) {
			switch (type) {
				case 4:
					// Traced: 10 points give 1270, and on the next case 20 twips give
					// 20*127*100/20 = 12700.
					return value * 127L;
				case 2:
					return value * 127.0 * 100.0 / 20.0;
				default:
					break;
			}
		} else if (2 == eUnit) {
			switch (type) {
				case 3:
					// Traced: 12700 EMUs give 20 twips, and on the next case 100 points give 20.
					return value / 12700.0 * 20.0;
				case 4:
					return value * 20.0 / 100.0;
				default:
					break;
			}
		} else if (4 == eUnit) {
			switch (type) {
				case 3:
					// Traced: 1270 EMUs give 10 points, and on the next case 40 twips give 2.
					return value / 127.0;
				case 2:
					return value / 20.0;
				default:
					break;
			}
		}
		// Unmatched pairs, including promils, nil and auto, return the stored number unconverted.
		return value;
	}

	@Override
	public final boolean isEqualTo(final Property p) {
		if (p instanceof WidthValue) {
			WidthValue other = (WidthValue) p;
			return type == other.type && value == other.value;
		} else {
			return false;
		}
	}

	@Override
	public final String toString() {
		switch (type) {
			case 2:
					// 567 twips give 567*635/360000, about 1.0 cm.
					return "Width: TWIPS value " + value + " CM: " + (value * 127.0 * 100.0 / 20.0 / 360000.0);
			case 3:
					return "Width: EMUS value " + value + "CM: " + (value / 360000.0);
			case 0:
					return "Width: NIL value " + value;
			case 1:
					return "Width: PROMILS value " + value;
			case 4:
					return "Width: POINT value " + value;
			case 5:
					return "Width: AUTO value " + value;
			default:
				throw new IllegalStateException("Illegal value type " + type);
		}
	}

	/**
	 * Going through of(), auto and zero-promil widths come back as the shared constants rather
	 * than as new objects.
	 */
	public final WidthValue copy() throws CloneNotSupportedException {
		return WidthValue.of(type, value);
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}

	static {
		// NIL and EMUS_ZERO are never returned by of(), so of(0, 0) and of(3, 0) create fresh
		// instances.
		AUTO = new WidthValue(5, 0);
		PERCENT_ZERO = new WidthValue(1, 0);
		NIL = new WidthValue(0, 0);
		EMUS_ZERO = new WidthValue(3, 0);
	}
}
