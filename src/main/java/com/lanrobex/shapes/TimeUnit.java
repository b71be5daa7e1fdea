/*
 * Stores the val attribute as a string, defaulting to "days" from the constructor. No children are
 * permitted.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeUnit extends ElementHandler
{
	public String value;
	public TimeUnit() {
		this.value = "days";
	}
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		final String attribute = attributes.getValue("", "val");
		// The default is replaced only when val is present, so an element without it reads as
		// "days".
		if (attribute != null) {
			this.value = new String(attribute);
		}
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_TimeUnit' sholdn't have child element '" + localName + "'!");
	}
}
