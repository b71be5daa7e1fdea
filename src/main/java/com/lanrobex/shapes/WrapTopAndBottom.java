/*
 * Reads top-and-bottom wrapping: optional top and bottom distances and an optional effectExtent
 * child, which createChild stores and returns for the parser to fill.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapTopAndBottom extends ElementHandler {
	public long distTop;
	public long distBottom;
	public EffectExtent effectExtent;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// An absent attribute leaves its field at 0 on a fresh handler. Non-integer text throws
		// NumberFormatException.
		String value = attributes.getValue("", "distT");
		if (value != null) {
			distTop = Long.parseLong(value);
		}
		value = attributes.getValue("", "distB");
		if (value != null) {
			distBottom = Long.parseLong(value);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("effectExtent".equals(name)) {
			effectExtent = new EffectExtent();
			return effectExtent;
		} else {
			throw new RuntimeException("Element 'CT_WrapTopBottom' sholdn't have child element '" + name + "'!");
		}
	}
}
