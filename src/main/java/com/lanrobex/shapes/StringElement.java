/*
 * Reads the required val attribute of a leaf element into value; any child element throws
 * RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StringElement extends ElementHandler {

	public String value;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String val = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"val");
		// An absent val makes getValue return null, and the String constructor then throws
		// NullPointerException.
		value = new String(val);
	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_String' sholdn't have child element '" + name
						+ "'!");
	}
}
