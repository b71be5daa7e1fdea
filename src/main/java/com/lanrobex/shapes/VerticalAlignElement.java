package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds the alignment keyword as a raw string, with no check against allowed values.
 */
public final class VerticalAlignElement extends ElementHandler {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// If no such attribute exists, new String(null) throws NullPointerException.
		String text = attributes.getValue("", "");
		value = new String(text);
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'ST_AlignVType' sholdn't have child element '" + name + "'!");
	}
}
