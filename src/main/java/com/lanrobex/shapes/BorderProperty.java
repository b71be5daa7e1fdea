/*
 * Describes a table border by spacing, width and an optional color, with two shared instances: NIL
 * (space 255) and NONE (space 0), both width 4 and with no color. The create factory hands back
 * those shared instances for the special spaces, so callers can test for them by identity, and
 * builds a new instance otherwise. Equality compares all three fields, treating two absent colors
 * as equal.
 */
package com.lanrobex.shapes;

/**
 * Border
 */
public final class BorderProperty extends Property {

	/**
	 * The NIL border value.
	 */
	public static final BorderProperty NIL = new BorderProperty(255);

	/**
	 * The border with space 0.
	 */
	public static final BorderProperty NONE = new BorderProperty(0);

	protected int space;

	protected ColorProperty color;

	protected int width;

	private BorderProperty(int space) {
		this.space = space;
		this.width = 4;
	}

	private BorderProperty(int space, int width, ColorProperty color) {
		this.space = 0;
		this.width = 4;
		// Spaces outside 0 to 0x1A keep the defaults and drop width and color: create(30, 8, c)
		// yields space 0, width 4 and no color, a separate object from NONE.
		if (space >= 0 && space <= 0x1A) {
			this.space = space;
			this.width = width;
			this.color = color;
		}
	}

	public static BorderProperty create(int space, int width,
			ColorProperty color) {
		if (space == 0) {
			return BorderProperty.NONE;
		} else if (space < 0 || space == 255) {
			return BorderProperty.NIL;
		} else {
			return new BorderProperty(space, width, color);
		}
	}

	/**
	 * Test For NIL
	 * 
	 * @return true if this is the NIL border
	 */
	public final boolean isNil() {
		// Only NIL pairs space 255 with width 4, because create maps space 255 to NIL and never
		// builds a new instance for it.
		return ((255 == space) && (4 == width));
	}

	/**
	 * return the equality of this Property to another.
	 */
	@Override
	public final boolean isEqualTo(Property otr) {
		boolean result;
		if (otr instanceof BorderProperty) {
			result = (this.space == (((BorderProperty) otr).space)
					&& this.width == (((BorderProperty) otr).width) && (this.color == null
						? ((BorderProperty) otr).color == null
						: this.color.isEqualTo(((BorderProperty) otr).color)));
		} else {
			result = false;
		}
		return result;
	}

	public final int getSpace() {
		return space;
	}

	public final ColorProperty getColor() {
		return color;
	}

	public final int getWidth() {
		return width;
	}

	/**
	 * Returns a string representation of the property.
	 */
	@Override
	public final String toString() {
		String propertyString;
		if (color != null) {
			propertyString = "Border(" + space + ", " + width + ", "
					+ color.toString() + ")";
		} else {
			propertyString = "Border(" + space + ", " + width + ", )";
		}
		return propertyString;
	}
}
