package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Application non-visual properties of a shape (p:nvPr): whether it is a photo or user drawn, and
 * its placeholder (ph). Media and custom data are read as generic elements.
 */
public final class ApplicationNonVisualProps extends ElementHandler {

	public boolean isPhoto;

	public boolean userDrawn;

	public Placeholder placeholder;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String v_isPhoto = attributes.getValue("isPhoto");
		isPhoto = "1".equals(v_isPhoto) || "true".equals(v_isPhoto);
		String v_userDrawn = attributes.getValue("userDrawn");
		userDrawn = "1".equals(v_userDrawn) || "true".equals(v_userDrawn);
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("ph".equals(localName)) {
			return placeholder = new Placeholder();
		}
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
