package com.lanrobex.office;

import com.lanrobex.shapes.BaseStyles;
import com.lanrobex.shapes.ElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The theme element (a:theme) of a theme part: its name and its colour, font and format schemes
 * (themeElements). The other children (object defaults, extra colour schemes, extensions) are
 * read past.
 */
public final class ThemeDocument extends ElementHandler {

	public String name;
	public BaseStyles themeElements;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		this.name = attributes.getValue("name");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("themeElements".equals(localName)) {
			return this.themeElements = new BaseStyles();
		}
		return new Skipped();
	}

	private static final class Skipped extends ElementHandler {
		@Override
		public final ElementHandler createChild(String localName) {
			return new Skipped();
		}
	}
}
