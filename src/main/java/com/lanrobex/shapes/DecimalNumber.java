/*
 * Reads the required val attribute of an element as an integer and allows no children.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DecimalNumber extends ElementHandler {

	public BigInteger value;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		// Parses as long first and then widens, so the value is bounded by long range despite the
		// BigInteger field: val="12" gives 12, while "1.5", an empty value or a missing attribute
		// makes Long.parseLong throw NumberFormatException.
		this.value = BigInteger
				.valueOf(Long
						.parseLong(attributes
								.getValue(
										"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
										"val")));
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_DecimalNumber' sholdn't have child element '"
				+ localName + "'!");
	}
}
