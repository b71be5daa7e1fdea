package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One branch of markup compatibility content (mc:Choice): the namespaces it requires and its
 * content, read as generic elements.
 */
public final class Choice extends ElementHandler {

	public String requires;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		requires = attributes.getValue("Requires");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
