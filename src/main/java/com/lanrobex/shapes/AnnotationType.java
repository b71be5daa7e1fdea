/*
 * Collects an element's type and encoding attributes and its text content, which arrives through
 * setText. No child elements are allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnnotationType extends ElementHandler implements CharacterHandler {
	
	public String m_type;
	public String m_encoding;
	public String m_content;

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
	}

	@Override
	public final ElementHandler createChild(String uri, String name) {
		throw new RuntimeException("Element 'AnnotationType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}

	@Override
	public final void setText(String text) {
		// Successive calls append rather than replace, so text delivered in pieces is joined: "ab"
		// then "cd" gives "abcd". m_content stays null if no text arrives.
		m_content = m_content == null?text : m_content + text;
	}
}
