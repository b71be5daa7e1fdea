/*
 * Holds the three attributes of a data binding element as raw strings and rejects any child
 * element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DataBinding extends ElementHandler {

	public String prefixMappings;

	public String xpath;

	public String storeItemId;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String v;
		// prefixMappings is optional and stays null when absent.
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"prefixMappings")) != null) {
			this.prefixMappings = new String(v);
		}
		// xpath and storeItemID are read without a null check, so both are required; if either is
		// missing, new String(null) throws NullPointerException.
		v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"xpath");
		this.xpath = new String(v);
		// getValue is case-sensitive, so the attribute must be spelled storeItemID with the
		// capital ID, even though the field is storeItemId.
		v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"storeItemID");
		this.storeItemId = new String(v);
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_DataBinding' sholdn't have child element '"
				+ localName + "'!");
	}
}
