package com.lanrobex.shapes;

/**
 * Document-wide settings of a presentation, keyed by id: 2201 first slide number, 2202 and 2203
 * slide width and height in EMUs, 2204 slide size type, 2205 and 2206 notes page size ...
 * DEFAULTS answers the ids a document leaves out: 10 x 7.5 inch slides numbered from 1.
 */
public class RelationshipTable extends PropertyContainer {

	public static final RelationshipTable DEFAULTS = new RelationshipTable();

	static {
		DEFAULTS.put(2201, IntValue2.valueOf(1));
		DEFAULTS.put(2202, IntProperty.of(2, 9144000));
		DEFAULTS.put(2203, IntProperty.of(2, 6858000));
		DEFAULTS.put(2205, IntProperty.of(2, 6858000));
		DEFAULTS.put(2206, IntProperty.of(2, 9144000));
	}

	public final void copyTo(RelationshipTable target) {
		copyPropertiesTo(target);
	}
}
