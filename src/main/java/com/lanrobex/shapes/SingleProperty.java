package com.lanrobex.shapes;

/**
 * A property set that starts with one property.
 */
public final class SingleProperty extends SparsePropertySet {
	public SingleProperty(int id, Property value) {
		setProperty(id, value);
	}
}
