/*
 * Holds one keyword entry with its language tag. Keywords creates one for each "value" child, and
 * this handler rejects any child of its own.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Keyword extends ElementHandler {
	public String text;
	public String language;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String value;
		if ((value = attributes.getValue("")) != null) {
			this.text = new String(value);
		}
		// language comes from xml:lang, looked up in the reserved XML namespace, and stays null
		// when that attribute is absent.
		if ((value = attributes.getValue("http://www.w3.org/XML/1998/namespace",
				"lang")) != null) {
			this.language = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException(
				"Element 'CT_Keyword' sholdn't have child element '" + localName
						+ "'!");
	}
}
