package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Group shape properties (p:grpSpPr): the group transform, with fills and effects read as generic
 * elements.
 */
public final class GroupShapeProps extends ElementHandler {

	public String bwMode;

	public Transform2D transform;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		bwMode = attributes.getValue("bwMode");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("xfrm".equals(localName)) {
			return transform = new Transform2D();
		}
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
