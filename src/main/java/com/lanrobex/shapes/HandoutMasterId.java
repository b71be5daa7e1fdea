package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The reference to the handout master (p:handoutMasterId) by relationship id.
 */
public final class HandoutMasterId extends ElementHandler {

	public String relationshipId;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		relationshipId = attributes.getValue("id");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
