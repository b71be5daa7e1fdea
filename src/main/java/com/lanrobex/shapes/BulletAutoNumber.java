package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An auto-numbered bullet (a:buAutoNum): numbering scheme and start number.
 */
public final class BulletAutoNumber extends ElementHandler {

	public String type;

	public int startAt;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		type = attributes.getValue("type");
		String v_startAt = attributes.getValue("startAt");
		if (v_startAt != null) {
			startAt = Integer.parseInt(v_startAt);
		}
	}
}
