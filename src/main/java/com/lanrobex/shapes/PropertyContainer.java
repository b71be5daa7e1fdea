/*
 * Stores properties in an id-keyed PropertyMap; setProperty filters values through the overridable
 * isValidProperty, and copy produces a separate map holding the same value objects.
 */
package com.lanrobex.shapes;

public class PropertyContainer extends StyleBase {

	protected PropertyMap properties = new PropertyMap(5);

	@Override
	public final StyleBase copy() {
		// super.copy clones shallowly, so the copy would share this map; it gets a fresh one sized
		// to the current count before the entries are re-added.
		PropertyContainer copy = (PropertyContainer) super.copy();
		final int size = properties.size();
		copy.properties = new PropertyMap(size);
		copyPropertiesTo(copy);
		return copy;
	}

	public final void copyPropertiesTo(PropertyContainer copy) {
		final int size = properties.size();
		for (int i = 0; i < size; i++) {
			int key = properties.keyAt(i);
			Property2 value = properties.valueAt(i);
			// Values are put by reference, so the copy's entries point at the same Property2
			// objects.
			copy.properties.put(key, value);
		}
	}

	@Override
	public final Property2 getRawProperty(int id) {
		return properties.get(id);
	}

	/**
	 * Override when necessary.
	 *
	 * @param id
	 * @param value
	 * @return
	 */
	public boolean isValidProperty(int id, Property2 value) {
		return true;
	}

	public final void clear() {
		properties.clear();
	}

	public final Property2 get(int id) {
		return getProperty(id);
	}

	public final void put(int key, Property2 value) {
		setProperty(key, value);
	}

	public final void setProperty(int key, Property2 value) {
		// A value equal to Property2.NULL_VALUE bypasses validation, letting any id be marked
		// unset; getProperty later returns null for it.
		if (Property2.NULL_VALUE.isEqualTo(value) || isValidProperty(key, value)) {
			properties.put(key, value);
		} else {
			throw new IllegalArgumentException("Wrong property.");
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final int size = properties.size();
		for (int i = 0; i < size; i++) {
			int key = properties.keyAt(i);
			Property2 value = properties.valueAt(i);
			String name = IdNameRegistry.getInstance().nameOf(key);
			if (name == null) {
				sb.append(key);
			} else {
				sb.append(name);
			}
			sb.append("=");
			sb.append(value.toString());
			sb.append("\n");
		}
		return sb.toString();
	}
}
