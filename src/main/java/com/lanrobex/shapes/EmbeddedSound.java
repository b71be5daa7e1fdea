package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An embedded sound (snd) by relationship id and name.
 */
public final class EmbeddedSound extends ElementHandler {

	public String embedId;

	public String name;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		embedId = attributes.getValue("embed");
		name = attributes.getValue("name");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
