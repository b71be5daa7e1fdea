/*
 * Handles an element with no attributes and no children; any child throws a RuntimeException, so
 * only the element's presence carries meaning.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Empty extends ElementHandler {
	public static final String tag = "sldAll";


	public Empty() {
		super();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		throw new RuntimeException("Element 'CT_Empty' sholdn't have child element '" + elementName + "'!");
	}
}
