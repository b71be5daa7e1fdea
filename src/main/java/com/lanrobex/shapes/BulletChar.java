package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A character bullet (a:buChar).
 */
public final class BulletChar extends ElementHandler {

	public String character;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		character = attributes.getValue("char");
	}
}
