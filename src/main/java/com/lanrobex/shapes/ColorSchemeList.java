/*
 * Collects extra colour schemes in document order. Each "extraClrScheme" child creates a
 * ColorSchemeAndMapping, which is appended to the list and returned to parse the child.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColorSchemeList extends ElementHandler {
	/**
	 * The list starts empty, so an element with no children leaves an empty, non-null list.
	 */
	public List<ColorSchemeAndMapping> extraColorSchemes;
	{
		extraColorSchemes = new ArrayList<ColorSchemeAndMapping>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		if ("extraClrScheme".equals(localName)) {
			ColorSchemeAndMapping extraClrScheme = new ColorSchemeAndMapping();
			extraColorSchemes.add(extraClrScheme);
			return extraClrScheme;
		} else {
			throw new RuntimeException("Element 'CT_ColorSchemeList' sholdn't have child element '" + localName + "'!");
		}
	}
}
