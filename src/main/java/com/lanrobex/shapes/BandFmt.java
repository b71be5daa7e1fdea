/*
 * Collects one band format: the idx child is parsed as an unsigned int into axId, spPr becomes
 * shape properties, and any other tag throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BandFmt extends ElementHandler {
	public UnsignedInt axId;
	public DmlShapeProperties spPr;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String name) {
		// A later idx or spPr tag replaces the handler stored by an earlier one.
		if ("idx".equals(name)) {
			this.axId = new UnsignedInt();
			return this.axId;
		} else if ("spPr".equals(name)) {
			this.spPr = new DmlShapeProperties();
			return this.spPr;
		} else {
			throw new RuntimeException("Element 'CT_BandFmt' sholdn't have child element '" + name + "'!");
		}
	}
}
