package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A size (ext, extent ...) in EMU; attributes that are absent stay null.
 */
public class Extent extends ElementHandler {
	public Long cx;
	public Long cy;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("cx");
		if (value != null) {
			cx = Long.valueOf(value);
		}
		value = attributes.getValue("cy");
		if (value != null) {
			cy = Long.valueOf(value);
		}
	}
}
