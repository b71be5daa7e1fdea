/*
 * Reads the required val attribute as an int percentage; a missing or non-integer value throws
 * NumberFormatException, and the element takes no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TLIterateIntervalPercentage extends ElementHandler {

	public int percentage;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		percentage = Integer.parseInt(attributes.getValue("val"));
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_TLIterateIntervalPercentage' sholdn't have child element '" + localName
				+ "'!");
	}

}
