/*
 * Leaf handler whose three optional attributes override the defaults: width and height of 76200
 * and preset "circle". Children are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Bevel3D extends ElementHandler {
	public long width;
	{
		width = 76200l;
	}

	public long height;
	{
		height = 76200l;
	}

	public String preset;
	{
		preset = "circle";
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String attributeValue;
		// Each attribute is checked separately, so giving only "w" leaves height at 76200. A
		// present non-numeric value throws NumberFormatException.
		if (null != (attributeValue = attributes.getValue("w"))) {
			this.width = Long.parseLong(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("h"))) {
			this.height = Long.parseLong(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("prst"))) {
			this.preset = new String(attributeValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		throw new RuntimeException("Element 'CT_Bevel' sholdn't have child element '" + localName + "'!");
	}
}
