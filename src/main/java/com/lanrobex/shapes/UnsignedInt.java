/*
 * Parses the val attribute into a long and permits no child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UnsignedInt extends ElementHandler
{
	public long value;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		final String str = attributes.getValue("", "val");
		// A missing or non-numeric val makes Long.parseLong throw NumberFormatException. A leading
		// minus sign is accepted.
		this.value = Long.parseLong(str);
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_UnsignedInt' sholdn't have child element '" + localName + "'!");
	}
}
