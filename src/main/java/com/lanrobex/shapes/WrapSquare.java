/*
 * Reads square wrapping settings: the required wrapText attribute, four optional distances and an
 * optional effectExtent child that createChild stores.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapSquare extends ElementHandler {
	public long distBottom;
	public long distLeft;
	public long distRight;
	public long distTop;
	public String wrapText;
	public EffectExtent effectExtent;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("", "wrapText");
		// wrapText is required: a missing attribute reaches new String(null) and throws
		// NullPointerException.
		wrapText = new String(value);
		// Absent distances leave their fields at 0 on a fresh handler. Non-integer text throws
		// NumberFormatException.
		value = attributes.getValue("", "distT");
		if (value != null) {
			distTop = Long.parseLong(value);
		}
		value = attributes.getValue("", "distB");
		if (value != null) {
			distBottom = Long.parseLong(value);
		}
		value = attributes.getValue("", "distL");
		if (value != null) {
			distLeft = Long.parseLong(value);
		}
		value = attributes.getValue("", "distR");
		if (value != null) {
			distRight = Long.parseLong(value);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("effectExtent".equals(name)) {
			effectExtent = new EffectExtent();
			return effectExtent;
		} else {
			throw new RuntimeException("Element 'CT_WrapSquare' sholdn't have child element '" + name + "'!");
		}
	}
}
