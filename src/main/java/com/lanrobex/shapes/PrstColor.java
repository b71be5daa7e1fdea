package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A prstClr element: its val, the preset colour name. Colour transform children (tint, lumMod ...) are accepted and not kept.
 */
public final class PrstColor extends ElementHandler {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("val");
	}

	@Override
	public ElementHandler createChild(String localName) {
		return new ElementHandler() {
		};
	}
}
