/*
 * Stores the val attribute as a string, starting from "linear" set in the constructor. Child
 * elements are rejected with RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TrendlineType extends ElementHandler
{
	public String value;
	public TrendlineType() {
		this.value = "linear";
	}
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		final String attribute = attributes.getValue("", "val");
		// The value is replaced only when val is present, so a bare element keeps "linear".
		if (attribute != null) {
			this.value = new String(attribute);
		}
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_TrendlineType' sholdn't have child element '" + localName + "'!");
	}
}
