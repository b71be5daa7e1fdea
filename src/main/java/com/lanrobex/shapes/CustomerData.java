/*
 * Reads the required relationship id of a custData element; no children are allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomerData extends ElementHandler {
	public static final String tag = "custData";

	public String relId;


	public CustomerData() {
		super();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// Looked up by namespace URI and local name "id"; if it is absent, new String(null) throws
		// a NullPointerException.
		String relId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		this.relId = new String(relId);
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		throw new RuntimeException("Element 'CT_CustomerData' sholdn't have child element '" + elementName + "'!");
	}
}
