package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The common properties of a time node (p:cTn): id, type and timing, with its conditions and
 * children read as generic elements.
 */
public final class CommonTimeNode extends ElementHandler {

	public long id;

	public String nodeType;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String v_id = attributes.getValue("id");
		if (v_id != null) {
			id = Long.parseLong(v_id);
		}
		nodeType = attributes.getValue("nodeType");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
