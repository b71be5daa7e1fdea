package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A command behaviour of a timing tree (p:cmd): an event or verb sent to a target.
 */
public final class CommandBehaviorNode extends ElementHandler {

	public String type;

	public String command;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		type = attributes.getValue("type");
		command = attributes.getValue("cmd");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
