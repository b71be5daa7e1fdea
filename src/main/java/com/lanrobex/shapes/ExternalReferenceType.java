/*
 * Reads the optional type, encoding and href attributes of an external reference into string
 * fields.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ExternalReferenceType extends ElementHandler {
	
	public String m_type;
	public String m_encoding;
	public String m_href;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		{
			String value = attrs.getValue("", "type");
			if (value != null) {
				m_type = new String(value);
			}
		}
		{
			String value = attrs.getValue("", "encoding");
			if (value != null) {
				m_encoding = new String(value);
			}
		}
		{
			String value = attrs.getValue("", "href");
			if (value != null) {
				m_href = new String(value);
			}
		}
	}

	@Override
	public final ElementHandler createChild(String uri, String name) {
		// Unlike the leaf handlers here, this accepts any child element, whatever its name or
		// namespace, and gives it a new GenericElement instead of throwing.
		return new GenericElement();
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
