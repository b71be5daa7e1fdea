/*
 * Stands for an element that carries no data: every attribute is ignored and every child is
 * rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Empty2 extends ElementHandler {

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_Empty' sholdn't have child element '"
				+ localName + "'!");
	}
}
