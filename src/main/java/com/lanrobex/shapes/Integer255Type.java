/*
 * Parses the math-namespace val attribute as a whole number into a BigInteger; the element has no
 * children.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Integer255Type extends ElementHandler {
	
	public BigInteger value;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

		 // Long.parseLong accepts only a signed decimal integer within long range, so "12" gives
		 // 12. A missing attribute or text like "2.5" throws NumberFormatException.
		 value =  BigInteger.valueOf(Long.parseLong(attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val")));
	}

	@Override
	public final ElementHandler createChild(String uri, String name) {
		throw new RuntimeException("Element 'CT_Integer255' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
