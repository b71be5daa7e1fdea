/*
 * Reads the required unqualified value attribute as a decimal latency; children are rejected.
 */
package com.lanrobex.shapes;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LatencyType extends ElementHandler {
	
	public BigDecimal value;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		{
			// Parsed through a double, so "0.10" is stored as 0.1. A missing attribute makes
			// Double.parseDouble throw NullPointerException.
			value = BigDecimal.valueOf(Double.parseDouble(attrs.getValue("", "value")));
		}
	}

	@Override
	public final ElementHandler createChild(String uri, String name) {
		throw new RuntimeException("Element 'LatencyType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
