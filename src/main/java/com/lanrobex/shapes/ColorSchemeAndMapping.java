/*
 * Pairs a colour scheme with its colour mapping. The "clrScheme" and "clrMap" children each
 * create, store and return a handler; the element itself has no attributes read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColorSchemeAndMapping extends ElementHandler {
	public ColorScheme colorScheme;

	public ColorMapping colorMapping;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		// A second "clrScheme" replaces the first.
		if ("clrScheme".equals(localName)) {
			colorScheme = new ColorScheme();
			return colorScheme;
		} else if ("clrMap".equals(localName)) {
			colorMapping = new ColorMapping();
			return colorMapping;
		} else {
			throw new RuntimeException("Element 'CT_ColorSchemeAndMapping' sholdn't have child element '" + localName + "'!");
		}
	}
}
