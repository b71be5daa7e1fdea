/*
 * Reads a depth percentage from the val attribute as a long, defaulting to 100 when the attribute
 * is missing.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DepthPercent extends ElementHandler {
	public long value = 100;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		final String valStr = attributes.getValue("", "val");
		if (valStr != null) {
			// A present but non-numeric val, such as "50%", makes parseLong throw
			// NumberFormatException.
			this.value = Long.parseLong(valStr);
		}
	}

	@Override
	public final ElementHandler createChild(final String name) {
		throw new RuntimeException("Element 'CT_DepthPercent' sholdn't have child element '" + name + "'!");
	}
}
