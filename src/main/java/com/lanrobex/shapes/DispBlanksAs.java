/*
 * Keeps the val attribute of a display-blanks element as a string, or "zero" when val is absent;
 * child elements are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DispBlanksAs extends ElementHandler {
	public String value = "zero";

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		final String valStr = attributes.getValue("", "val");
		// Null means the attribute is absent, so the default survives.
		if (valStr != null) {
			this.value = new String(valStr);
		}
	}

	@Override
	public final ElementHandler createChild(final String name) {
		throw new RuntimeException("Element 'CT_DispBlanksAs' sholdn't have child element '" + name + "'!");
	}
}
