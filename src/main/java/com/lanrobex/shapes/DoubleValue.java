/*
 * Parses a required val attribute into a double for any element carrying a single floating-point
 * value; it has no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DoubleValue extends ElementHandler {
	public double value;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		final String valStr = attributes.getValue("", "val");
		// parseDouble accepts forms like "1.5E3" and "NaN"; a missing val throws
		// NullPointerException.
		this.value = Double.parseDouble(valStr);
	}

	@Override
	public final ElementHandler createChild(final String name) {
		throw new RuntimeException("Element 'CT_Double' sholdn't have child element '" + name + "'!");
	}
}
