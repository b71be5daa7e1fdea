/*
 * Copies an element's unqualified size, height, width and units attributes into public fields. The
 * element is a leaf, so every createChild call throws a RuntimeException.
 */
package com.lanrobex.shapes;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ActiveAreaType extends ElementHandler {
	
	public String m_size;
	public BigDecimal m_height;
	public BigDecimal m_width;
	public String m_units;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		{
			// Each attribute is optional and read on its own, so an absent one leaves its field
			// null.
			String value = attrs.getValue("", "size");
			if (value != null) {
				m_size = new String(value);
			}
		}
		{
			String value = attrs.getValue("", "height");
			if (value != null) {
				// Parsed through a double and BigDecimal.valueOf, which keeps the double's
				// shortest decimal form: "2.50" gives 2.5, and non-numeric text throws
				// NumberFormatException.
				m_height = BigDecimal.valueOf(Double.parseDouble(value));
			}
		}
		{
			String value = attrs.getValue("", "width");
			if (value != null) {
				m_width = BigDecimal.valueOf(Double.parseDouble(value));
			}
		}
		{
			String value = attrs.getValue("", "units");
			if (value != null) {
				m_units = new String(value);
			}
		}
	}

	@Override
	public final ElementHandler createChild(String uri, String name) {
		throw new RuntimeException("Element 'ActiveAreaType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		// Delegates with a null namespace URI, so it fails the same way.
		return this.createChild(null, name);
	}
}
