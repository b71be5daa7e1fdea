/*
 * Gathers every bandFmt child into a list in document order; each new BandFmt is added before it
 * is returned, so the parser fills the same object the list holds.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BandFmts extends ElementHandler {
	public List<BandFmt> bandFmts = new ArrayList<BandFmt>();

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String name) {
		if ("bandFmt".equals(name)) {
			final BandFmt bandFmt = new BandFmt();
			this.bandFmts.add(bandFmt);
			return bandFmt;
		} else {
			throw new RuntimeException("Element 'CT_BandFmts' sholdn't have child element '" + name + "'!");
		}
	}
}
