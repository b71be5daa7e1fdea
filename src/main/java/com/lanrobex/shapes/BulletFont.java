package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A font (CT_TextFont): a bullet font or an embedded font, by typeface. flags and startAt hold a
 * binary style's bullet flags and start number, 0 when not set.
 */
public final class BulletFont extends ElementHandler {

	public String typeface;

	public String panose;

	/** The bullet font name, or null. */
	public String bulletFont;

	public int flags;

	public int startAt;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		typeface = attributes.getValue("typeface");
		panose = attributes.getValue("panose");
	}
}
