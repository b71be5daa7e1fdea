/*
 * Reads the required relationship id of a font style data element. A missing id makes new String
 * throw a NullPointerException, and any child throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EmbeddedFontDataId extends ElementHandler {
	/**
	 * EmbeddedFontListEntry matches its four style names as literals, so this tag is not consulted
	 * there.
	 */
	public static final String tag = "regular";

	public String relId;


	public EmbeddedFontDataId() {
		super();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String relId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		this.relId = new String(relId);
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		throw new RuntimeException("Element 'CT_EmbeddedFontDataId' sholdn't have child element '" + elementName + "'!");
	}
}
