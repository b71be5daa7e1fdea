package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Common view properties (p:cViewPr): scale and origin, read as generic elements.
 */
public final class CommonViewProperties extends ElementHandler {

	public boolean variableScale;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String v_variableScale = attributes.getValue("varScale");
		variableScale = "1".equals(v_variableScale) || "true".equals(v_variableScale);
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
