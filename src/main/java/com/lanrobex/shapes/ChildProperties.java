package com.lanrobex.shapes;

/**
 * The properties a tracked change or a nested style reference holds.
 */
public final class ChildProperties extends SparsePropertySet {

	public final Property get(int id) {
		return getProperty(id);
	}
}
