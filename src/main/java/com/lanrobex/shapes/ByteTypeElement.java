/*
 * Parses a leaf element's character data into a byte; it reads no attributes and throws
 * RuntimeException on any child element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ByteTypeElement extends ElementHandler implements
		CharacterHandler {

	public byte byteValue;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'byteType' sholdn't have child element '" + name
						+ "'!");
	}

	@Override
	public final void setText(String text) {
		// Accepts only -128 to 127 with no surrounding spaces; "200" or "" throws
		// NumberFormatException, and a later call overwrites the value.
		byteValue = Byte.parseByte(text);
	}
}
