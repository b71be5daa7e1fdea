/*
 * Reads a required numeric id attribute from a childless WordprocessingML element into a
 * BigInteger, and throws on every child element.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Markup extends ElementHandler {

	public BigInteger id;
	
	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// Parsing goes through long, so "42" gives 42, while non-digit text, a missing id or a
		// value outside long's range throws NumberFormatException.
		this.id = BigInteger.valueOf(Long.parseLong(typeVal));
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_Markup' sholdn't have child element '" + localName + "'!");
	}

}
