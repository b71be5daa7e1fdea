package com.lanrobex.shapes;

/**
 * Default table properties.
 */
public final class TableDefaults extends SparsePropertySet {

	/**
	 * Flags 1200 and 1202 to 1207 default to false; 1201 is an int that defaults to 99.
	 */
	public static final TableDefaults DEFAULT;

	static {
		DEFAULT = new TableDefaults();
		DEFAULT.setProperty(1200, BooleanProperty.FALSE);
		DEFAULT.setProperty(1201, IntValue.of(99));
		// All others default to false.
		DEFAULT.setProperty(1202, BooleanProperty.FALSE);
		DEFAULT.setProperty(1203, BooleanProperty.FALSE);
		DEFAULT.setProperty(1204, BooleanProperty.FALSE);
		DEFAULT.setProperty(1205, BooleanProperty.FALSE);
		DEFAULT.setProperty(1206, BooleanProperty.FALSE);
		DEFAULT.setProperty(1207, BooleanProperty.FALSE);
	}

	/**
	 * Returns the flag with the given id, falling back to the defaults.
	 */
	protected final boolean getFlag(int id) {

		// Looks in this set first, then in DEFAULT. An id in neither throws
		// IllegalArgumentException, and a non-boolean value reads as false.
		Property prop = getProperty(id);

		if (prop == null) {
			prop = DEFAULT.getProperty(id);
		}

		if (prop == null) {
			throw new IllegalArgumentException("Wrong property.");
		} else if (prop instanceof BooleanProperty) {
			return ((BooleanProperty) prop).getValue();
		} else {
			return false;
		}
	}

	/**
	 * Returns the size, falling back to the defaults.
	 * <p>
	 * Always reads property 1201; the id is not used.
	 */
	protected final int getSize(int id) {

		Property prop = getProperty(1201);

		if (prop == null) {
			prop = DEFAULT.getProperty(1201);
		}

		// A value under 1201 that is not an IntValue gives -1.
		if (prop == null) {
			throw new IllegalArgumentException("Wrong property.");
		} else if (prop instanceof IntValue) {
			return ((IntValue) prop).getValue();
		} else {
			return -1;
		}
	}
}
