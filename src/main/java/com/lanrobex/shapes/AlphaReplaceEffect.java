/*
 * Reads the required "a" attribute into an int and rejects any child element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlphaReplaceEffect extends ElementHandler {
	public int alpha;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// A missing "a" reaches parseInt as null, and it throws NumberFormatException just as for
		// a non-integer value.
		this.alpha = Integer.parseInt(attributes.getValue("a"));
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		throw new RuntimeException("Element 'CT_AlphaReplaceEffect' sholdn't have child element '" + localName + "'!");
	}
}
