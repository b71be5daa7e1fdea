package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A preset text warp (a:prstTxWarp) with its adjust values.
 */
public final class PrstTxWarp extends ElementHandler {

	public String preset;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		preset = attributes.getValue("prst");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
