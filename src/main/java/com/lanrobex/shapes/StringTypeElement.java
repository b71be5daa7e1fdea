/*
 * Accumulates a leaf element's character data as a String, reading no attributes and rejecting
 * child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StringTypeElement extends ElementHandler implements
		CharacterHandler {

	public String text;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'stringType' sholdn't have child element '" + name
						+ "'!");
	}

	@Override
	public final void setText(String text) {
		// Chunks are concatenated: "ab" then "c" gives "abc"; before the first call text stays
		// null.
		this.text = this.text == null ? text : this.text + text;
	}
}
