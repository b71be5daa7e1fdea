/*
 * Collects text character data plus the optional xml:space attribute, rejecting child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextElement extends ElementHandler implements CharacterHandler {

	public String text;
	/**
	 * Raw attribute text, null when absent; nothing here changes text based on it.
	 */
	public String xmlSpace; // xml:space attribute

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String val;
		val = attrs.getValue("http://www.w3.org/XML/1998/namespace", "space");
		if (val != null)
			xmlSpace = new String(val);
	}

	/**
	 * For example, chunks "Hel" and "lo" leave text as "Hello"; with no chunk, text stays null.
	 */
	@Override
	public final void setText(String text) {
		// The text may come in several chunks, joined in arrival order.
		this.text = this.text == null ? text : this.text + text;
	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_Text' sholdn't have child element '" + name
						+ "'!");
	}
}
