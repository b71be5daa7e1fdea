/*
 * Reads the optional val attribute of a form field name element and rejects children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FFName extends ElementHandler {

	public String value;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String v;
		// The value is left null when val is absent; it is not checked against any length or
		// pattern.
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val")) != null) {
			this.value = new String(v);
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_FFName' sholdn't have child element '"
				+ localName + "'!");
	}
}
