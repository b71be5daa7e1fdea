package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Text element holding its text and its optional xml:space value.
 */
public final class TextElement extends ElementHandler {

	public String text;
	public String xmlSpace; // xml:space attribute

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String val = attrs.getValue("", "");
		text = new String(val);
		// xmlSpace stays null when the attribute is absent.
		val = attrs.getValue("http://www.w3.org/XML/1998/namespace", "space");
		if (val != null)
			xmlSpace = new String(val);
	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_Text' sholdn't have child element '" + name
						+ "'!");
	}
}
