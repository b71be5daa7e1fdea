/*
 * Stores the optional type and clear attributes as plain strings, each null when absent, and
 * rejects any child element with a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_Br
public final class Br extends ElementHandler {
	// attributes
	public String brType;
	public String clear;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String value;
		// Each attribute is optional, so an element with no attributes yields two null fields.
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type")) != null) {
			brType = new String(value);
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "clear")) != null) {
			clear = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_Br' sholdn't have child element '" + qName + "'!");
	}
}
