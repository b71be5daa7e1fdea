/*
 * Parses a leaf element's character data into a long, reading no attributes and throwing
 * RuntimeException for any child element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LongTypeElement extends ElementHandler implements
		CharacterHandler {

	public long longValue;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'longType' sholdn't have child element '" + name
						+ "'!");
	}

	@Override
	public final void setText(String text) {
		// Text must be a plain decimal within long range; a sign is allowed, but spaces or
		// "9223372036854775808" throw NumberFormatException.
		longValue = Long.parseLong(text);
	}
}
