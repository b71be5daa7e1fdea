/*
 * Reads a symbol element's font and char attributes, both optional; child elements throw
 * RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SymbolElement extends ElementHandler {

	public String font;
	/**
	 * Holds the char attribute's text encoded in the platform default charset, not a parsed
	 * number; null when absent.
	 */
	public byte[] charBytes;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String val = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"font");
		if (val != null)
			font = new String(val);
		val = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"char");
		if (val != null)
			charBytes = new String(val).getBytes();
	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_Sym' sholdn't have child element '" + name + "'!");
	}
}
