package com.lanrobex.shapes;

/**
 * The constructor is private, so TRUE and FALSE are the only instances; get them through valueOf.
 */
public final class BooleanProperty extends Property {

	/**
	 * The public static final FALSE value.
	 */
	public static final BooleanProperty FALSE = new BooleanProperty(false);

	/**
	 * The public static final TRUE value.
	 */
	public static final BooleanProperty TRUE = new BooleanProperty(true);
	
	private boolean value;
	
	private BooleanProperty(boolean value) {
		this.value = value;
	}
	
	/**
	 * @return the value of the property
	 */
	public final boolean getValue() {
		return value;
	}
	
	public static BooleanProperty valueOf(boolean val) {
		return (val ? BooleanProperty.TRUE : BooleanProperty.FALSE);
	}

	/**
	 * return the equality of this Property to another.
	 */
	@Override
	public final boolean isEqualTo(Property otr) {
		boolean result;
		if (otr instanceof BooleanProperty) {
			result = ((value == ((BooleanProperty) otr).value));
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Returns a string representation of the property.
	 */
	@Override
	public final String toString() {
		if (value) {
			return "TRUE";
		} else {
			return "FALSE";
		}
	}

	/**
	 * @return The copy of the item.
	 * @throws CloneNotSupportedException
	 */
	public final BooleanProperty copy() throws CloneNotSupportedException {
		// Returns the shared instance for the same value rather than a new object, so a copy is
		// identical to TRUE or FALSE by ==.
		return BooleanProperty.valueOf(value);
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
