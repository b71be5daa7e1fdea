/*
 * Parses a childless element's required val as a signed whole number, so "-1440" gives -1440 as a
 * BigInteger; any child element throws.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SignedTwipsMeasure extends ElementHandler {

	public BigInteger value;

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// A missing val reaches Long.parseLong as null and throws NumberFormatException.
		this.value = BigInteger.valueOf(Long.parseLong(typeVal));
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_SignedTwipsMeasure' sholdn't have child element '" + localName + "'!");
	}

}
