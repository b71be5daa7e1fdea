package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The character of a math object (m:chr, CT_Char), kept as its math-namespace val.
 */
public final class CharElement extends ElementHandler {

	public String value;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		value = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_Char' sholdn't have child element '" + name + "'!");
	}
}
