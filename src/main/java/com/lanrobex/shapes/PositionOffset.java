package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PositionOffset extends ElementHandler {
	/**
	 * Stored as an int, so offsets outside the int range fail to parse.
	 */
	public Integer value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String text = attributes.getValue("", "");
		// Throws NumberFormatException on a missing or non-integer value such as "12.5".
		value = Integer.parseInt(text);
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'ST_PositionOffsetType' sholdn't have child element '" + name + "'!");
	}
}
