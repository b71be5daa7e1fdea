/*
 * Wraps one enum constant as a Property2, created only through of, with equality decided by enum
 * ordering.
 */
package com.lanrobex.shapes;

public class EnumValue<E extends Enum<E>> implements Property2 {

	protected E value;

	public static <T extends Enum<T>> EnumValue<T> of(T v) {
		return new EnumValue<T>(v);
	}


	private EnumValue(E value) {
		this.value = value;
	}

	@Override
	public final boolean isEqualTo(Property2 o) {
		if (o instanceof EnumValue) {
			@SuppressWarnings("unchecked")
			EnumValue<E> o1 = (EnumValue<E>) o;
			// compareTo returns zero only for the same constant.
			return this.value.compareTo(o1.value) == 0;
		}
		return false;
	}

	@Override
	public String toString() {
		return value.toString();
	}

	public final E getValue() {
		return value;
	}
}
