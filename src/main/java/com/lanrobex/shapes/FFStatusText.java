/*
 * Stores the optional type and val attributes of a status text element as raw strings and rejects
 * children, in the same way as FFHelpText.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FFStatusText extends ElementHandler {

	public String type;

	public String value;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String v;
		// The two attributes are read on their own, so either field can be null while the other is
		// set.
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"type")) != null) {
			this.type = new String(v);
		}
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val")) != null) {
			this.value = new String(v);
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_FFStatusText' sholdn't have child element '"
				+ localName + "'!");
	}
}
