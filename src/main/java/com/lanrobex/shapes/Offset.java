package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A point (off, simplePos, pt ...) in EMU; unset attributes stay null.
 */
public class Offset extends ElementHandler {
	public Long x;
	public Long y;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("x");
		if (value != null) {
			x = Long.valueOf(value);
		}
		value = attributes.getValue("y");
		if (value != null) {
			y = Long.valueOf(value);
		}
	}
}
