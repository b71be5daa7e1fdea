/*
 * Handler for an element that carries no attributes or content. Any child element makes
 * createChild throw an unchecked exception.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapNone extends ElementHandler {
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_WrapNone' sholdn't have child element '" + name + "'!");
	}
}
