/*
 * Reads a sample rate: a decimal value, which must be present, and a uniform flag that defaults to
 * true.
 */
package com.lanrobex.shapes;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SampleRateType extends ElementHandler {
	
	public boolean uniform = true;
	public BigDecimal value;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		{
			String value = attrs.getValue("", "uniform");
			if (value != null) {
				// "true" in any letter case, or "1", gives true; any other text, such as "0" or
				// "yes", sets false. An absent attribute keeps the default.
				this.uniform = Boolean.parseBoolean(value) || "1".equals(value);
			}
		}
		{
			// A missing value makes Double.parseDouble throw NullPointerException.
			this.value = BigDecimal.valueOf(Double.parseDouble(attrs.getValue("", "value")));
		}
	}

	@Override
	public final ElementHandler createChild(String uri, String name) {
		throw new RuntimeException("Element 'SampleRateType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
