/*
 * Shape property table with a shared INSTANCE of defaults: two false flags, black color, eight
 * border slots sharing one indirection to Border2.DEFAULT and a last indirection to NoValue.
 * isValidProperty admits only the class appended for each id.
 */
package com.lanrobex.shapes;

import android.util.SparseArray;

public final class ShapeProperties3 extends PropertyContainer {

	public static final ShapeProperties3 INSTANCE = new ShapeProperties3();

	private static final SparseArray<Class<? extends Property2>> CLASS_BY_ID;

	static {
		CLASS_BY_ID = new SparseArray<Class<? extends Property2>>();
		IdNameRegistry.getInstance().registerConstants(FrameProperties.class,
				2500);

		// Filled before the setProperty calls below, which validate against this map.
		CLASS_BY_ID.append(2501, BooleanValue.class);
		CLASS_BY_ID.append(2502, BooleanValue.class);
		CLASS_BY_ID.append(2503, Indirection.class);
		CLASS_BY_ID.append(2504, ColorChoice.class);
		CLASS_BY_ID.append(2505, Indirection.class);
		CLASS_BY_ID.append(2506, Indirection.class);
		CLASS_BY_ID.append(2507, Indirection.class);
		CLASS_BY_ID.append(2508, Indirection.class);
		CLASS_BY_ID.append(2509, Indirection.class);
		CLASS_BY_ID.append(2510, Indirection.class);
		CLASS_BY_ID.append(2511, Indirection.class);
		CLASS_BY_ID.append(2512, Indirection.class);
		CLASS_BY_ID.append(2513, Indirection.class);

		INSTANCE.setProperty(2501, BooleanValue.FALSE);
		INSTANCE.setProperty(2502, BooleanValue.FALSE);
		// Accepted even though 2503 expects an Indirection, because setProperty lets the null
		// marker through; getProperty returns null for it.
		INSTANCE.setProperty(2503, Property2.NULL_VALUE);
		INSTANCE.setProperty(2504, ColorChoice.BLACK);

		// One Indirection object is stored under all eight ids 2505 to 2512, and copies of
		// INSTANCE keep sharing it.
		Indirection b = Indirection
				.of(ConstantResolver.of(ElementHolder
						.of(Border2.DEFAULT)));
		INSTANCE.setProperty(2505, b);
		INSTANCE.setProperty(2506, b);
		INSTANCE.setProperty(2507, b);
		INSTANCE.setProperty(2508, b);
		INSTANCE.setProperty(2509, b);
		INSTANCE.setProperty(2510, b);
		INSTANCE.setProperty(2511, b);
		INSTANCE.setProperty(2512, b);

		INSTANCE.setProperty(2513,
		                     Indirection.of(ConstantResolver
				                                    .of(ComplexValue.NoValue
						                                                       .getInstance())));
	}

	@Override
	public final boolean isValidProperty(int id, Property2 value) {
		Class<? extends Property2> c = CLASS_BY_ID.get(id);
		return c != null && c.isInstance(value);
	}
}
