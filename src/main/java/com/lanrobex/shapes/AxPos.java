/*
 * Records the val attribute of an axis position element as a string; the element may have no child
 * elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AxPos extends ElementHandler {
	public String position;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		final String valStr = attributes.getValue("", "val");
		// val is required here: if it is absent, new String(null) throws a NullPointerException.
		this.position = new String(valStr);
	}

	@Override
	public final ElementHandler createChild(final String name) {
		throw new RuntimeException("Element 'CT_AxPos' sholdn't have child element '" + name + "'!");
	}
}
