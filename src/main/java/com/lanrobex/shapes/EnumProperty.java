package com.lanrobex.shapes;

public final class EnumProperty<E extends Enum<E>> extends Property {
	protected E value;

	public static <T extends Enum<T>> EnumProperty<T> of(T value) {
		return new EnumProperty<T>(value);
	}

	public EnumProperty(E value) {
		this.value = value;
	}

	/**
	 * Determine whether this object is equal to another object.
	 * 
	 * @param other
	 *            The other object in the comparison.
	 * @return whether they are equal
	 */
	@Override
	public final boolean isEqualTo(Property other) {
		if (other instanceof EnumProperty<?>) {
			final EnumProperty<?> bb = (EnumProperty<?>) other;
			// The wrapped value must be non-null, and both values must belong to the same enum
			// type. Otherwise compareTo throws instead of returning false.
			return value.compareTo((E) bb.value) == 0;
		}
		return false;
	}

	/**
	 * Obtain the string representation of the wrapped enum value.
	 * 
	 * @return the string representation of this object.
	 */
	public final String toString() {
		return value.toString();
	}

	public final E getValue() {
		return value;
	}

	/**
	 * The copy wraps the same enum constant, since each constant has only one instance.
	 */
	public final EnumProperty<E> copy() throws CloneNotSupportedException {
		return of(value);
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}

}
