package com.lanrobex.shapes;

/**
 * Property set based on an associative array.
 * <p>
 * Compromise between storage size and speed.
 */
public class SparsePropertySet extends PropertySet2 {

	/**
	 * Maps property id to Property.
	 */
	protected IntKeyMap properties = new IntKeyMap(5);

	/**
	 * Make a copy of this property set.
	 * <p>
	 * @return A property set with its own map that holds the same property
	 *         values.
	 */
	@Override
	public final PropertySet2 copy() {
		// super.copy clones fields, so the clone would share this map. A new map is filled
		// instead, so later sets on either side stay separate; the Property values themselves are
		// shared.
		SparsePropertySet result = (SparsePropertySet) super.copy();

		int count2 = properties.size();

		result.properties = new IntKeyMap(count2);
		
		copyTo(result);

		return result;
	}

	@Override
	public final void copyTo(SparsePropertySet result) {
		int count2 = properties.size();
		for (int _i = 0; _i < count2; _i++) {
			int key = properties.keyAt(_i);
			Property value = properties.valueAt(_i);
			result.properties.put(key, value);
		}
	}

	/**
	 * Accessor method to a Property representing a property in the PropertySet.
	 * 
	 * @param id
	 *            is the ID that identifies the Property.
	 */
	@Override
	public final Property getRaw(int id) {
		// May return NO_VALUE; getProperty turns that into null.
		Property property = properties.get(id);

		return property;
	}

	/**
	 * This method tell me if there is no property in the set.
	 * 
	 * @return true if the set is empty.
	 */
	@Override
	public final boolean isEmpty() {
		if (properties.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Remove a property.
	 * 
	 * @param id
	 *            is the ID that identifies the Property.
	 */
	public final void remove(int id) {
		properties.delete(id);
	}

	/**
	 * This method adds or replaces a property.
	 * 
	 * @param id
	 *            is the ID that identifies the Property.
	 * @param property
	 *            is the Property representing the value of the property in this
	 *            PropertySet.
	 */
	public final void setProperty(int id, Property property) {
		Property.NO_VALUE.isEqualTo(property);

		properties.put(id, property);
	}

	public final void set(int id, Property property) {
		setProperty(id, property);
	}

	public final void putProperty(int id, Property property) {
		setProperty(id, property);
	}

	public final void setValue(int id, Property property) {
		setProperty(id, property);
	}

	public void put(int id, Property property) {
		setProperty(id, property);
	}

	@Override
	public final SparsePropertySet difference(SparsePropertySet other) {
		SparsePropertySet result = new SparsePropertySet();

		// First get all the elements in Other.
		for (int i = 0; i < other.properties.size(); i++) {
			int key = other.properties.keyAt(i);

			if (this.properties.get(key) == null) {
				// Not here? Just add it.
				result.setProperty(key, other.properties.get(key));
			} else {
				// It's both in Old and in New - so check if there's a
				// difference
				// between the two:
				if (!other.properties.get(key).isEqualTo(this.properties.get(key))) {
					result.setProperty(key, other.properties.get(key));
				}
			}
		}

		// Now compare the elements of Self with Other:
		for (int i = 0; i < properties.size(); i++) {
			int key = properties.keyAt(i);

			if (other.properties.get(key) == null) {
				// Not in Other: keep it only if it differs from the
				// default value.
				if (!properties.get(key).isEqualTo(RunProperties.DEFAULT.getProperty(key))) {
					result.setProperty(key, properties.get(key));
				}
			} else {
				if (!properties.get(key).isEqualTo(other.properties.get(key))) {
					result.setProperty(key, properties.get(key));
				}
			}
		}

		return result;
	}

	/**
	 * Returns each property as name=value on its own line.
	 */
	@Override
	public String toString() {
		// One name=value line per entry, in map index order; ids with no registered name print as
		// numbers.
		StringBuilder buffer = new StringBuilder();
		int count = properties.size();
		for (int _i = 0; _i < count; _i++) {
			int key = properties.keyAt(_i);
			Property value = properties.valueAt(_i);
			String constantName = ConstantNames.nameOf(key);
			if (constantName == null) {
				buffer.append(key);
			} else {
				buffer.append(constantName);
			}
			buffer.append("=");
			buffer.append(value.toString());
			buffer.append("\n");
		}
		return buffer.toString();
	}
}
