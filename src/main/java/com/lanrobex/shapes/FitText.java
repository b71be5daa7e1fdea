/*
 * Reads the fit-text settings of a WordprocessingML element and accepts no children. A required
 * val and an optional id are both parsed as long and widened to BigInteger.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FitText extends ElementHandler {
	public BigInteger value;
	public BigInteger id;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		// A missing or non-numeric val throws NumberFormatException; "-5" gives BigInteger -5.
		this.value = BigInteger.valueOf(Long.parseLong(attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val")));
		String value;
		if ((value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"id")) != null) {
			this.id = BigInteger.valueOf(Long.parseLong(value));
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException(
				"Element 'CT_FitText' sholdn't have child element '" + localName
						+ "'!");
	}
}
