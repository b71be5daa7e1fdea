/*
 * Reads one required string attribute, val, and rejects any child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Em extends ElementHandler {

	public String value;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String v;
		// There is no null check, so a missing val leads to new String(null) and a
		// NullPointerException.
		v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val");
		this.value = new String(v);
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_Em' sholdn't have child element '"
				+ localName + "'!");
	}
}
