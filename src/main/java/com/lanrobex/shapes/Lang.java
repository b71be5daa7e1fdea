/*
 * Reads the required val attribute into value and rejects child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_Lang
public final class Lang extends ElementHandler {
	// attributes
	public String value;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String value;
		// A missing val makes new String throw NullPointerException, unlike Language, where val is
		// optional.
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.value = new String(value);
	}

	@Override
	public final ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_Lang' sholdn't have child element '" + qName + "'!");
	}
}
