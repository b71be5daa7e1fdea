package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Non-visual picture properties (p:cNvPicPr): whether the picture keeps its original size, and its
 * locks, read as generic elements.
 */
public final class NonVisualPictureProps extends ElementHandler {

	public boolean preferRelativeResize;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String v_preferRelativeResize = attributes.getValue("preferRelativeResize");
		preferRelativeResize = "1".equals(v_preferRelativeResize) || "true".equals(v_preferRelativeResize);
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
