/*
 * Stores the val attribute as a string, starting from the default "nextTo" set in the constructor.
 * No child elements are allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TickLblPos extends ElementHandler
{
	public String value;
	public TickLblPos() {
		this.value = "nextTo";
	}
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		final String attribute = attributes.getValue("", "val");
		// When val is absent the default survives, so an element with no attributes still reads as
		// "nextTo".
		if (attribute != null) {
			this.value = new String(attribute);
		}
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_TickLblPos' sholdn't have child element '" + localName + "'!");
	}
}
