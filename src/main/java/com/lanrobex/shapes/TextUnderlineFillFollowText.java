/*
 * Represents an element that has no attributes to read and allows no children; an instance only
 * records that the element was present.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextUnderlineFillFollowText extends ElementHandler
{

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		throw new RuntimeException("Element 'CT_TextUnderlineFillFollowText' sholdn't have child element '" + localName + "'!");
	}
}
