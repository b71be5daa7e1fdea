/*
 * Accumulates the text content of a string element, with no attributes read and no children
 * allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class XstringType extends ElementHandler implements CharacterHandler
{
	public String text;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'ST_XstringType' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public final void setText(final String text) {
		// The first call stores the text as given and later calls append to it, so "ab" then "c"
		// gives "abc". If setText is never called, text stays null.
		this.text = ((this.text == null) ? text : (this.text + text));
	}
}
