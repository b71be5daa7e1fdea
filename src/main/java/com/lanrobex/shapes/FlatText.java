package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Flat text in 3D: text lying in the shape plane at a z coordinate (a:flatTx).
 */
public final class FlatText extends ElementHandler {

	public long z;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String v_z = attributes.getValue("z");
		if (v_z != null) {
			z = Long.parseLong(v_z);
		}
	}
}
