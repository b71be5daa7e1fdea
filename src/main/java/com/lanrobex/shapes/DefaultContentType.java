/*
 * Reads the Extension and ContentType attributes into two strings and accepts no child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DefaultContentType extends ElementHandler
{
	public String extension;
	public String contentType;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
		// The lookup is by qualified name. If either attribute is absent, getValue returns null
		// and the String copy constructor throws NullPointerException.
		final String str_extension = attributes.getValue("Extension");
		this.extension = new String(str_extension);
		final String str_contentType = attributes.getValue("ContentType");
		this.contentType = new String(str_contentType);
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		throw new RuntimeException("Element 'CT_Default' sholdn't have child element '" + localName + "'!");
	}
}
