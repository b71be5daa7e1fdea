/*
 * Cell property table: a shared INSTANCE whose one registered id, 1101, defaults to
 * IntProperty.DEFAULT, and a class map that isValidProperty checks before setProperty stores
 * anything.
 */
package com.lanrobex.shapes;

import android.util.SparseArray;

public class CellProperties3 extends PropertyContainer {

	public static final CellProperties3 INSTANCE = new CellProperties3();

	private static final SparseArray<Class<? extends Property2>> CLASS_BY_ID;

	static {
		CLASS_BY_ID = new SparseArray<Class<? extends Property2>>();
		IdNameRegistry.getInstance().registerConstants(CellProperties3.class,
				1100);

		CLASS_BY_ID.append(1101, IntProperty.class);

		// Must follow the append above, or validation finds no class for 1101 and setProperty
		// throws.
		INSTANCE.setProperty(1101, IntProperty.DEFAULT);
	}

	@Override
	public final boolean isValidProperty(int id, Property2 value) {
		Class<? extends Property2> c = CLASS_BY_ID.get(id);
		return c != null && c.isInstance(value);
	}
}
