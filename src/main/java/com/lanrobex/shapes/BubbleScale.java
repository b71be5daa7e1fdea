/*
 * Reads the numeric val attribute of an element that takes no children, keeping 100 when val is
 * absent.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BubbleScale extends ElementHandler
{

	public long value = 100L;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String v;
		// Long.parseLong throws NumberFormatException for text that is not a whole number, such as
		// "1.5".
		if ((v = attributes.getValue("", "val")) != null)
			value = Long.parseLong(v);
	}

	@Override
	public final ElementHandler createChild(String fullName)
	{
		throw new RuntimeException("Element 'CT_BubbleScale' sholdn't have child element '" + fullName + "'!");
	}

}
