/*
 * Reads the required numeric id of a custShow reference and allows no children; a missing or
 * non-numeric id throws NumberFormatException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomShowId extends ElementHandler {
	/**
	 * Same tag as CustomShow: HtmlPublishProperties builds this class for it, while CustomShowList
	 * builds CustomShow.
	 */
	public static final String tag = "custShow";

	public static final String aName_id = "id";

	public long id;


	public CustomShowId() {
		super();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String id = attributes.getValue(aName_id);
		this.id = Long.parseLong(id);
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		throw new RuntimeException("Element 'CT_CustomShowId' sholdn't have child element '" + elementName + "'!");
	}
}
