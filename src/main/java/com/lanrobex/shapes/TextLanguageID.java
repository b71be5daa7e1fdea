/*
 * Stores the val attribute as a string and rejects all child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextLanguageID extends ElementHandler
{
	public String value;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		// There is no null check, so a missing val makes new String(null) throw
		// NullPointerException.
		final String attribute = attributes.getValue("", "val");
		this.value = new String(attribute);
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_TextLanguageID' sholdn't have child element '" + localName + "'!");
	}
}
