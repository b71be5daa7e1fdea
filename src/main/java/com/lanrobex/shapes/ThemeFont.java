package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One typeface of a theme font collection; script is set only for the fonts of a single script.
 */
public final class ThemeFont extends ElementHandler {
	public String script;

	public String typeface;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		script = attributes.getValue("script");
		typeface = attributes.getValue("typeface");
	}
}
