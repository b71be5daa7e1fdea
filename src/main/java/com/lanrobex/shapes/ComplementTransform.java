/*
 * Leaf handler with no attributes and no children that only keeps the ColorTransform given to its
 * constructor. Any child element throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ComplementTransform extends ElementHandler {

	public ColorTransform parent;

	public ComplementTransform(ColorTransform parent) {
		this.parent = parent;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		throw new RuntimeException("Element 'CT_ComplementTransform' sholdn't have child element '" + localName + "'!");
	}
}
