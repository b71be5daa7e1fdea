/*
 * Reads the val attribute as a long and allows no child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Style extends ElementHandler
{
	public long value;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		// An absent or non-numeric val makes Long.parseLong throw NumberFormatException, because
		// no default value is set.
		final String str = attributes.getValue("", "val");
		this.value = Long.parseLong(str);
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_Style' sholdn't have child element '" + localName + "'!");
	}
}
