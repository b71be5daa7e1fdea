/*
 * Reads the val attribute of a math justification element into a string and accepts no nested
 * elements, so createChild always throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OMathJc extends ElementHandler {
	public String val;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String value;
		// The lookup is by the math namespace URI plus the local name. When no such attribute
		// exists, val stays null.
		if ((value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val")) != null) {
			this.val = new String(value);
		}

	}

	@Override
	public final ElementHandler createChild(String namespaceUri, String localName) {
		throw new RuntimeException("Element 'CT_OMathJc' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		return this.createChild(null, localName);
	}
}
