package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * A set of properties.
 */
public abstract class PropertySet2 extends PropertyReader implements
		Serializable, Cloneable {

	/**
	 * Id for Style Id.
	 */
	public static final int STYLE_ID = 0;

	/**
	 * Id for simple unknown data.
	 */
	public static final int SIMPLE_UNKNOWN_DATA = 1;

	/**
	 * Id for unknown data properties.
	 */
	public static final int UNKNOWN_DATA_PROPERTIES = 2;
	
	static {
		// Names for the shared ids, so ConstantNames lookups can show them instead of numbers.
		ConstantNames.registerName(STYLE_ID, "StyleId");
		ConstantNames.registerName(SIMPLE_UNKNOWN_DATA, "SimpleUnknownData");
		ConstantNames.registerName(UNKNOWN_DATA_PROPERTIES, "UnknownDataProperties");
	}

	/**
	 * Make a shallow copy of this property set.
	 * 
	 * @return the copy, or null if cloning failed.
	 */
	public PropertySet2 copy() {
		// Object.clone copies fields only, so a subclass must replace any mutable map itself, as
		// SparsePropertySet does. Returns null instead of throwing, so callers must check the
		// result.
		PropertySet2 result = null;
		try {
			result = (PropertySet2) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Copies all properties to the sparse property set passed to this method.
	 */
	public abstract void copyTo(SparsePropertySet copy);

	/**
	 * Returns true if the property set is empty.
	 * 
	 * @return true, if there is no property in the set.
	 */
	public abstract boolean isEmpty();

	/**
	 * Return the property differences between this property set and the
	 * old one.
	 * @return the modified properties, nothing removed.
	 */
	public abstract SparsePropertySet difference(SparsePropertySet old);

	/**
	 * Delegates to copy(), which calls Object.clone directly, so there is no recursion; a failed
	 * clone yields null.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

}
