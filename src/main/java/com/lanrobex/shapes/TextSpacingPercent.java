/*
 * Reads a single required integer from the "val" attribute of a spacing-percent element that takes
 * no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextSpacingPercent extends ElementHandler
{

	public int value;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		// A missing val makes Integer.parseInt(null) throw NumberFormatException, and so does text
		// like "90%"; val="150000" stores 150000.
		this.value = Integer.parseInt(attributes.getValue("val"));
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		throw new RuntimeException("Element 'CT_TextSpacingPercent' sholdn't have child element '" + localName + "'!");
	}
}
