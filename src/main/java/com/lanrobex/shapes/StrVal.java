/*
 * Parses one string point: the idx attribute becomes a long index, and a single v child holds its
 * text in an XstringType.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StrVal extends ElementHandler
{
	public long index;
	public XstringType value;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		// The attribute is read with an empty namespace URI. A missing or non-numeric idx makes
		// Long.parseLong throw NumberFormatException.
		final String str = attributes.getValue("", "idx");
		this.index = Long.parseLong(str);
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("v".equals(localName)) {
			return this.value = new XstringType();
		}
		throw new RuntimeException("Element 'CT_StrVal' sholdn't have child element '" + localName + "'!");
	}
}
