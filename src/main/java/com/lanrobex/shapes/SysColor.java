package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A sysClr element: the system colour name (val) and the hex digits of the colour it last had (lastClr). Colour transform children (tint, lumMod ...) are accepted and not kept.
 */
public final class SysColor extends ElementHandler {
	public String value;
	public char[] hexValue;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("val");
		String lastClr = attributes.getValue("lastClr");
		if (lastClr != null) {
			hexValue = lastClr.toCharArray();
		}
	}

	@Override
	public ElementHandler createChild(String localName) {
		return new ElementHandler() {
		};
	}
}
