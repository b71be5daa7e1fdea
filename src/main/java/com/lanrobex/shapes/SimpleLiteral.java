/*
 * Captures a text literal and its optional xml:lang attribute; child elements are rejected with
 * RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SimpleLiteral extends ElementHandler implements
		CharacterHandler {

	public String text;
	public String lang;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String val = attrs.getValue("http://www.w3.org/XML/1998/namespace",
				"lang");
		// An absent xml:lang leaves lang null.
		if (val != null)
			lang = new String(val);
	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'SimpleLiteral' sholdn't have child element '" + name
						+ "'!");
	}

	@Override
	public final void setText(String text) {
		// Each call replaces any earlier text rather than appending to it.
		this.text = text;
	}
}
