package com.lanrobex.shapes;

/**
 * A parsed attribute value. A null value means the attribute was absent.
 */
public abstract class AttributeValue<T> {
	private T value;
	private boolean specified;

	public final T getValue() {
		return value;
	}

	public final void setValue(T value) {
		this.value = value;
	}

	public final boolean isEmpty() {
		return value == null;
	}

	public final boolean isSpecified() {
		return specified;
	}

	public final void setSpecified(boolean specified) {
		this.specified = specified;
	}
}
