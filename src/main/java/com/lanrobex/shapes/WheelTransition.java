/*
 * Reads the spoke count of a wheel transition from its spokes attribute, defaulting to 4 when the
 * attribute is absent; child elements are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WheelTransition extends ElementHandler {
	public long spokes;

	public WheelTransition() {
		this.spokes = 4L;
	}

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String value = null;
		if ((value = attributes.getValue("spokes")) != null) {
			// A non-numeric value, or one outside the long range, throws NumberFormatException.
			this.spokes = Long.parseLong(value);
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException(
				"Element 'CT_WheelTransition' sholdn't have child element '"
						+ localName + "'!");
	}
}
