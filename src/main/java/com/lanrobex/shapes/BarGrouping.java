/*
 * Stores a bar grouping value from the val attribute; "clustered" stays in place when no val is
 * given.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BarGrouping extends ElementHandler {
	public String value = "clustered";

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		final String valStr = attributes.getValue("", "val");
		// An empty val string is still taken as given; only a null skips the assignment.
		if (valStr != null) {
			this.value = new String(valStr);
		}
	}

	@Override
	public final ElementHandler createChild(final String name) {
		throw new RuntimeException("Element 'CT_BarGrouping' sholdn't have child element '" + name + "'!");
	}
}
