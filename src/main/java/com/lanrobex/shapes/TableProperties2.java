/*
 * Table property table: seven boolean flags default to false, 1008 takes any ComplexValue starting
 * at NoValue, and 1010 holds a property group built around DocumentProperties.INSTANCE.
 * isValidProperty admits only the class appended for each id, so 1009 is rejected unless given the
 * null marker.
 */
package com.lanrobex.shapes;

import android.util.SparseArray;

public class TableProperties2 extends PropertyContainer {

	public static final TableProperties2 INSTANCE = new TableProperties2();

	private static final SparseArray<Class<? extends Property2>> CLASS_BY_ID;

	static {
		CLASS_BY_ID = new SparseArray<Class<? extends Property2>>();
		IdNameRegistry.getInstance().registerConstants(TableProperties2.class,
				1000);

		CLASS_BY_ID.append(1001, BooleanValue.class);
		CLASS_BY_ID.append(1002, BooleanValue.class);
		CLASS_BY_ID.append(1003, BooleanValue.class);
		CLASS_BY_ID.append(1004, BooleanValue.class);
		CLASS_BY_ID.append(1005, BooleanValue.class);
		CLASS_BY_ID.append(1006, BooleanValue.class);
		CLASS_BY_ID.append(1007, BooleanValue.class);
		CLASS_BY_ID.append(1008, ComplexValue.class);
		CLASS_BY_ID.append(1010, PropertyGroup.class);

		// These calls need the class map above, as INSTANCE already exists and setProperty checks
		// each value against it.
		INSTANCE.setProperty(1001, BooleanValue.FALSE);
		INSTANCE.setProperty(1002, BooleanValue.FALSE);
		INSTANCE.setProperty(1003, BooleanValue.FALSE);
		INSTANCE.setProperty(1004, BooleanValue.FALSE);
		INSTANCE.setProperty(1005, BooleanValue.FALSE);
		INSTANCE.setProperty(1006, BooleanValue.FALSE);
		INSTANCE.setProperty(1007, BooleanValue.FALSE);
		INSTANCE.setProperty(1008, ComplexValue.NoValue.getInstance());

		// Touching DocumentProperties.INSTANCE initialises that class, and through it
		// ShapeProperties3, before this default is stored.
		INSTANCE.setProperty(1010, PropertyGroup
				.of(StyleSpec.of(ElementHolder
						                 .of(DocumentProperties.INSTANCE))));
	}

	@Override
	public final boolean isValidProperty(int id, Property2 value) {
		Class<? extends Property2> c = CLASS_BY_ID.get(id);
		return c != null && c.isInstance(value);
	}
}
