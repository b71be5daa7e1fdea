/*
 * Holds the four edge extensions l, t, r and b of a drawing, read from attributes. The element
 * takes no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EffectExtent extends ElementHandler {
	public long right;
	public long bottom;
	public long left;
	public long top;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// All four attributes are required: a missing one reaches Long.parseLong as null and
		// throws NumberFormatException.
		String value = attributes.getValue("", "l");
		left = Long.parseLong(value);
		value = attributes.getValue("", "t");
		top = Long.parseLong(value);
		value = attributes.getValue("", "r");
		right = Long.parseLong(value);
		value = attributes.getValue("", "b");
		bottom = Long.parseLong(value);
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_EffectExtent' sholdn't have child element '" + name + "'!");
	}
}
