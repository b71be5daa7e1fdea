package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The grpFill element: the shape takes the fill of the group that holds it.
 */
public final class GroupFill extends ElementHandler {
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler startChild(String localName) {
		throw new RuntimeException("Element 'CT_GroupFillProperties' shouldn't have child element '" + localName + "'!");
	}
}
