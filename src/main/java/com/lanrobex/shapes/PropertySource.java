/*
 * Indexed access to property sets, with a count and a per-index presence check.
 */
package com.lanrobex.shapes;

public interface PropertySource {
	PropertySet2 getProperties(int index);

	int getCount();

	boolean hasProperty(int index);
}
