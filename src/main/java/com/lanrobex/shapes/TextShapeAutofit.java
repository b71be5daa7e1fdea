/*
 * Represents an autofit element that has no attributes to read and must have no children; an
 * instance only records that the element occurred.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextShapeAutofit extends ElementHandler
{

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		throw new RuntimeException("Element 'CT_TextShapeAutofit' sholdn't have child element '" + localName + "'!");
	}
}
