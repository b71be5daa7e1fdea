/*
 * Reads a required val attribute in the WordprocessingML main namespace as a long stored in a
 * BigInteger, and accepts no children.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HpsMeasure extends ElementHandler {
	public BigInteger value;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		// A missing val, or digits beyond the long range, throw NumberFormatException.
		this.value = BigInteger
				.valueOf(Long.parseLong(attributes
						.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
								"val")));
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException(
				"Element 'CT_HpsMeasure' sholdn't have child element '"
						+ localName + "'!");
	}
}
