/*
 * Reads the single required val attribute of a WordprocessingML highlight element as a raw string,
 * and accepts no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Highlight extends ElementHandler {
	public String value;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		// A missing val throws NullPointerException from new String(null).
		this.value = new String(
				attributes
						.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"val"));
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException(
				"Element 'CT_Highlight' sholdn't have child element '"
						+ localName + "'!");
	}
}
