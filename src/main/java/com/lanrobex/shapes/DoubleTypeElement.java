/*
 * Parses a leaf element's character data into a double, ignoring attributes and throwing
 * RuntimeException for any child element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DoubleTypeElement extends ElementHandler implements
		CharacterHandler {

	public double doubleValue;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'doubleType' sholdn't have child element '" + name
						+ "'!");
	}

	@Override
	public final void setText(String text) {
		// Leading and trailing whitespace is trimmed and "NaN" or "Infinity" are accepted; other
		// non-numeric text throws NumberFormatException.
		doubleValue = Double.parseDouble(text);
	}
}
