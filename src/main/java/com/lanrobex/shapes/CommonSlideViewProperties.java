package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Common slide view properties (p:cSldViewPr): snapping and guides, read as generic elements.
 */
public final class CommonSlideViewProperties extends ElementHandler {

	public boolean snapToGrid;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String v_snapToGrid = attributes.getValue("snapToGrid");
		snapToGrid = v_snapToGrid == null || "1".equals(v_snapToGrid) || "true".equals(v_snapToGrid);
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
