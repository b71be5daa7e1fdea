/*
 * Keeps the val attribute of an error direction element as a string and accepts no child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ErrDir extends ElementHandler {
	public String value;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		final String valStr = attributes.getValue("", "val");
		// Unlike ErrBarType there is no default: an absent val makes new String(null) throw
		// NullPointerException.
		this.value = new String(valStr);
	}

	@Override
	public final ElementHandler createChild(final String name) {
		throw new RuntimeException("Element 'CT_ErrDir' sholdn't have child element '" + name + "'!");
	}
}
