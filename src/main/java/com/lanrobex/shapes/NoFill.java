package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The noFill element: the shape or line has no fill. It has no attributes or children.
 */
public final class NoFill extends ElementHandler {
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler startChild(String localName) {
		throw new RuntimeException("Element 'CT_NoFillProperties' shouldn't have child element '" + localName + "'!");
	}
}
