/*
 * Records four unqualified string attributes of a binding element: source, target, column and
 * variable. Each is left null when absent, and any child element throws RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BindType extends ElementHandler {
	
	public String m_source;
	public String m_target;
	public String m_column;
	public String m_variable;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		{
			// The attributes are read independently, so any subset may be set; MappingType
			// collects these bindings in document order.
			String value = attrs.getValue("", "source");
			if (value != null) {
				m_source = new String(value);
			}
		}
		{
			String value = attrs.getValue("", "target");
			if (value != null) {
				m_target = new String(value);
			}
		}
		{
			String value = attrs.getValue("", "column");
			if (value != null) {
				m_column = new String(value);
			}
		}
		{
			String value = attrs.getValue("", "variable");
			if (value != null) {
				m_variable = new String(value);
			}
		}
	}

	@Override
	public final ElementHandler createChild(String uri, String name) {
		throw new RuntimeException("Element 'BindType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
