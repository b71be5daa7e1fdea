/*
 * Holds a leaf element's character data as bytes; no attributes are read and any child element
 * throws RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Base64BinaryTypeElement extends ElementHandler implements
		CharacterHandler {

	public byte[] bytes;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'base64BinaryType' sholdn't have child element '"
						+ name + "'!");
	}

	@Override
	public final void setText(String text) {
		// Stores the text encoded in the platform default charset, and a later call replaces the
		// earlier bytes.
		bytes = text.getBytes();
	}
}
