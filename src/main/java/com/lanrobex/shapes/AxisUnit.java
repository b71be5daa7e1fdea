/*
 * Parses the val attribute of an axis unit element into a double and accepts no child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AxisUnit extends ElementHandler {
	public double value;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		final String valStr = attributes.getValue("", "val");
		// A missing val makes parseDouble throw NullPointerException, and a malformed one makes it
		// throw NumberFormatException.
		this.value = Double.parseDouble(valStr);
	}

	@Override
	public final ElementHandler createChild(final String name) {
		throw new RuntimeException("Element 'CT_AxisUnit' sholdn't have child element '" + name + "'!");
	}
}
