package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * A property of containers of type E: its slot in the container and its value where no container
 * of a chain sets it.
 *
 * @param <E> the container type
 * @param <T> the value type
 */
public final class PropertyKey<E extends PropertyContainer2<E>, T extends Serializable> {
	public final int index;
	private final T defaultValue;

	public PropertyKey(int index, T defaultValue) {
		this.index = index;
		this.defaultValue = defaultValue;
	}

	public T getDefaultValue() {
		return defaultValue;
	}
}
