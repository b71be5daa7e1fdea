/*
 * Reads through wrapping settings: the required wrapText attribute, optional left and right
 * distances, and a wrapPolygon child parsed as a WrapPath.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapThrough extends ElementHandler {
	public long distLeft;
	public long distRight;
	public String wrapText;
	public WrapPath wrapPolygon;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("", "wrapText");
		// A missing wrapText reaches new String(null) and throws NullPointerException. Absent
		// distances stay 0 on a fresh handler.
		wrapText = new String(value);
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
		if ("wrapPolygon".equals(name)) {
			wrapPolygon = new WrapPath();
			return wrapPolygon;
		} else {
			throw new RuntimeException("Element 'CT_WrapThrough' sholdn't have child element '" + name + "'!");
		}
	}
}
