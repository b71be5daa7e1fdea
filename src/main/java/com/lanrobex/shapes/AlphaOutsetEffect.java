/*
 * Holds one optional long radius read from the "rad" attribute of a leaf element. When the
 * attribute is absent the radius stays zero, and any nested element is rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlphaOutsetEffect extends ElementHandler {
	public long radius;
	{
		radius = 0l;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String attributeValue;
		if (null != (attributeValue = attributes.getValue("rad"))) {
			this.radius = Long.parseLong(attributeValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		throw new RuntimeException("Element 'CT_AlphaOutsetEffect' sholdn't have child element '" + localName + "'!");
	}
}
