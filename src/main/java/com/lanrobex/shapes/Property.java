package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * Base of the typed values kept in property sets. Two values are compared with isEqualTo; a
 * subclass that does not override it compares by identity.
 */
public abstract class Property implements Cloneable, Serializable {

	/**
	 * Marks an id whose value was removed on purpose; readers treat it as unset.
	 */
	public static final Property NO_VALUE = new Property() {
		@Override
		public String toString() {
			return "NO_VALUE";
		}

		// A logged change read back gives this same instance, which readers compare by identity.
		private Object readResolve() {
			return NO_VALUE;
		}
	};

	public static final Property TRUE = BooleanProperty.TRUE;

	public boolean isEqualTo(Property other) {
		return this == other;
	}

	/**
	 * Same as isEqualTo.
	 */
	public final boolean isEqual(Property other) {
		return isEqualTo(other);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
