/*
 * Stores a list item's displayText and value attributes as raw strings and rejects children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtListItem extends ElementHandler {

	public String displayText;

	public String value;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String v;
		// Both attributes are optional and read on their own, so either field can be null; neither
		// is filled in from the other when absent.
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"displayText")) != null) {
			this.displayText = new String(v);
		}
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"value")) != null) {
			this.value = new String(v);
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_SdtListItem' sholdn't have child element '"
				+ localName + "'!");
	}
}
