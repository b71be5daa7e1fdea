package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Leaf element holding an int parsed from its text.
 */
public final class IntTypeElement extends ElementHandler implements
		CharacterHandler {

	public int intValue;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'intType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void setText(String text) {
		// Text outside the int range, or with surrounding whitespace, throws
		// NumberFormatException.
		intValue = Integer.parseInt(text);
	}
}
