/*
 * Reads a required signed integer val from a childless element into a BigInteger, so "-24" becomes
 * -24; child elements throw.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SignedHpsMeasure extends ElementHandler {

	public BigInteger value;

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// Parsing goes through long, so a value outside long's range throws NumberFormatException
		// even though the field is a BigInteger.
		this.value = BigInteger.valueOf(Long.parseLong(typeVal));
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_SignedHpsMeasure' sholdn't have child element '" + localName + "'!");
	}

}
