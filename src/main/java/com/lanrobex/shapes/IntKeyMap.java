package com.lanrobex.shapes;

import android.util.SparseArray;

/**
 * Property values keyed by int id, kept sorted by id.
 */
public final class IntKeyMap extends SparseArray<Property> {

	public IntKeyMap(int initialCapacity) {
		super(initialCapacity);
	}
}
