/*
 * Stores the val attribute of an on/off element as raw text without turning it into a boolean, and
 * rejects any nested element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OnOffValue extends ElementHandler {
	public String val;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String value;
		// When the attribute is missing, val stays null, and callers decide what a null value
		// means.
		if ((value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val")) != null) {
			this.val = new String(value);
		}

	}

	@Override
	public final ElementHandler createChild(String namespaceUri, String localName) {
		throw new RuntimeException("Element 'CT_OnOff' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		return this.createChild(null, localName);
	}
}
