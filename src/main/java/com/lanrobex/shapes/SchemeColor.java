package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A schemeClr element: its val, the theme colour slot name (accent1, tx1, phClr ...). Colour transform children (tint, lumMod ...) are accepted and not kept.
 */
public final class SchemeColor extends ElementHandler {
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
