/*
 * Reads a reference mark from WordprocessingML and accepts no children. customMarkFollows is
 * optional and kept as a raw string, and the required id is parsed as a long and widened to
 * BigInteger.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FtnEdnRef extends ElementHandler {
	public String customMarkFollows;
	public BigInteger id;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String value;
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"customMarkFollows")) != null) {
			this.customMarkFollows = new String(value);
		}
		// A missing or non-numeric id throws NumberFormatException, after customMarkFollows has
		// already been stored.
		this.id = BigInteger.valueOf(Long.parseLong(attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"id")));
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException(
				"Element 'CT_FtnEdnRef' sholdn't have child element '"
						+ localName + "'!");
	}
}
