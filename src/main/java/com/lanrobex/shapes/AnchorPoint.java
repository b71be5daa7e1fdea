package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The anchor point of a 3D backdrop (a:anchor), in EMU.
 */
public final class AnchorPoint extends ElementHandler {

	public long x;

	public long y;

	public long z;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String v_x = attributes.getValue("x");
		if (v_x != null) {
			x = Long.parseLong(v_x);
		}
		String v_y = attributes.getValue("y");
		if (v_y != null) {
			y = Long.parseLong(v_y);
		}
		String v_z = attributes.getValue("z");
		if (v_z != null) {
			z = Long.parseLong(v_z);
		}
	}
}
