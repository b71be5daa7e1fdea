/*
 * Stores the val attribute as a string, defaulting to "cross" from the constructor. Any child
 * element throws RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TickMark extends ElementHandler
{
	public String value;
	public TickMark() {
		this.value = "cross";
	}
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		final String attribute = attributes.getValue("", "val");
		// A missing val leaves the constructor default in place, so a bare element yields "cross".
		if (attribute != null) {
			this.value = new String(attribute);
		}
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_TickMark' sholdn't have child element '" + localName + "'!");
	}
}
