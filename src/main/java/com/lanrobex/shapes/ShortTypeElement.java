/*
 * Parses a leaf element's character data into a short, reading no attributes and throwing
 * RuntimeException for any child element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ShortTypeElement extends ElementHandler implements
		CharacterHandler {

	public short shortValue;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'shortType' sholdn't have child element '" + name
						+ "'!");
	}

	@Override
	public final void setText(String text) {
		// Accepts only -32768 to 32767 with no spaces; "40000" throws NumberFormatException, and
		// each call overwrites the earlier value.
		shortValue = Short.parseShort(text);
	}
}
