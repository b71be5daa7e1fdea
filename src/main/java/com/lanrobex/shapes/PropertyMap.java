package com.lanrobex.shapes;

import android.util.SparseArray;

/**
 * Property2 values keyed by int id, kept sorted by id.
 */
public final class PropertyMap extends SparseArray<Property2> {

	public PropertyMap(int initialCapacity) {
		super(initialCapacity);
	}
}
