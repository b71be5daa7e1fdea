/*
 * Reads an optional integer val attribute into a BigInteger, rejecting child elements.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextScaleElement extends ElementHandler {

	public BigInteger value;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String val = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"val");
		// Absent val leaves value null; "150" becomes 150, but text outside long range or with a
		// decimal point throws NumberFormatException.
		if (val != null)
			value = BigInteger.valueOf(Long.parseLong(val));
	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_TextScale' sholdn't have child element '" + name
						+ "'!");
	}
}
