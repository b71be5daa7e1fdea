/*
 * Reads the math-namespace val attribute as an integer into value; any child element throws.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Integer2Type extends ElementHandler {
	
	public BigInteger value;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

		 // The conversion goes through a long, so "-1" becomes BigInteger -1. A null or
		 // non-integer val raises NumberFormatException from Long.parseLong.
		 value =  BigInteger.valueOf(Long.parseLong(attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val")));
	}

	@Override
	public final ElementHandler createChild(String uri, String name) {
		throw new RuntimeException("Element 'CT_Integer2' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
