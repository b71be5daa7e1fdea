/*
 * Document-level property table: a shared INSTANCE seeded with defaults and a class map that
 * isValidProperty checks, so setProperty throws IllegalArgumentException for an unlisted id or a
 * value of the wrong type unless the value is the null marker. Defaults include a UUID, empty
 * text, an indirection resolving to NoValue and a run of ElementHolder slots that all point at
 * ShapeProperties3.INSTANCE.
 */
package com.lanrobex.shapes;

import android.util.SparseArray;

import java.util.UUID;

public final class DocumentProperties extends PropertyContainer {

	public static final DocumentProperties INSTANCE = new DocumentProperties();

	private static final SparseArray<Class<? extends Property2>> CLASS_BY_ID;

	static {
		// The map must be filled before the setProperty calls below, since INSTANCE already exists
		// and validates against it; SparseArray.append still stores ids given out of order, such
		// as 2411 before 2410.
		CLASS_BY_ID = new SparseArray<Class<? extends Property2>>();
		IdNameRegistry.getInstance().registerConstants(FrameProperties.class,
				2400);

		CLASS_BY_ID.append(2401, UuidHolder.class);
		CLASS_BY_ID.append(2402, TextValue.class);
		CLASS_BY_ID.append(2403, Indirection.class);
		// Id 2404 has no entry, so setting it with a real value throws.
		CLASS_BY_ID.append(2405, ElementHolder.class);
		CLASS_BY_ID.append(2406, ElementHolder.class);
		CLASS_BY_ID.append(2407, ElementHolder.class);
		CLASS_BY_ID.append(2408, ElementHolder.class);
		CLASS_BY_ID.append(2409, ElementHolder.class);
		CLASS_BY_ID.append(2411, ElementHolder.class);
		CLASS_BY_ID.append(2410, ElementHolder.class);
		CLASS_BY_ID.append(2415, ElementHolder.class);
		CLASS_BY_ID.append(2412, ElementHolder.class);
		CLASS_BY_ID.append(2413, ElementHolder.class);
		CLASS_BY_ID.append(2414, ElementHolder.class);
		CLASS_BY_ID.append(2416, ElementHolder.class);
		CLASS_BY_ID.append(2417, ElementHolder.class);

		// One random UUID made when the class loads; every copy of INSTANCE carries it until it is
		// replaced.
		INSTANCE.setProperty(2401, new UuidHolder(UUID.randomUUID()));
		INSTANCE.setProperty(2402, TextValue.EMPTY);
		INSTANCE.setProperty(2403,
		                     Indirection.of(
				                    ConstantResolver.of(ComplexValue.NoValue.getInstance())));
		// Referencing ShapeProperties3.INSTANCE here forces that class to initialise first.
		INSTANCE.setProperty(2405,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
		INSTANCE.setProperty(2406,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
		INSTANCE.setProperty(2407,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
		INSTANCE.setProperty(2408,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
		INSTANCE.setProperty(2409,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
		INSTANCE.setProperty(2411,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
		INSTANCE.setProperty(2410,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
		INSTANCE.setProperty(2415,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
		INSTANCE.setProperty(2412,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
		INSTANCE.setProperty(2413,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
		INSTANCE.setProperty(2414,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
		INSTANCE.setProperty(2416,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
		INSTANCE.setProperty(2417,
		                     ElementHolder.of(ShapeProperties3.INSTANCE));
	}

	@Override
	public final boolean isValidProperty(int id, Property2 value) {
		Class<? extends Property2> c = CLASS_BY_ID.get(id);
		return c != null && c.isInstance(value);
	}
}
