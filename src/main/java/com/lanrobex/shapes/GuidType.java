/*
 * Captures the text content of a GUID-typed element: no attributes are read, children are refused,
 * and the text arrives through setText.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GuidType extends ElementHandler implements CharacterHandler
{

	public String value;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		throw new RuntimeException("Element 'ST_GuidType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void setText(String value)
	{
		// Each call overwrites the earlier text, so only the last value passed in is kept.
		this.value = value;
	}
}
