package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A theme's font scheme (CT_FontScheme): its name, major (heading) fonts and minor (body) fonts.
 */
public final class FontSchemeElement extends ElementHandler {
	public String name;

	public FontCollection majorFont;

	public FontCollection minorFont;

	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		name = attributes.getValue("name");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("majorFont".equals(localName)) {
			majorFont = new FontCollection();
			return majorFont;
		} else if ("minorFont".equals(localName)) {
			minorFont = new FontCollection();
			return minorFont;
		} else if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_FontScheme' shouldn't have child element '" + localName + "'!");
		}
	}
}
