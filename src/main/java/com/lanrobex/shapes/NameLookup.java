/*
 * Finds a Property2 by name, returning null when the map is null or empty or has no entry for the
 * name.
 */
package com.lanrobex.shapes;

import java.util.Map;

public abstract class NameLookup {

	public static Property2 lookup(
			final Map<String, Property2> bindings, final String name) {
		if (bindings == null || bindings.size() <= 0) {
			return null;
		}
		final Property2 property = bindings.get(name);
		if (property == null) {
			return null;
		}
		return property;
	}
}
