/*
 * Reads the hue and amount of a tint effect from optional integer attributes; the element takes no
 * children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TintEffect extends ElementHandler
{

	public int hue = 0;
	public int amount = 0;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String s;
		// Absent attributes keep 0. Present ones must be integers, so amt="50%" throws
		// NumberFormatException.
		if ((s = attributes.getValue("hue")) != null)
			this.hue = Integer.parseInt(s);
		if ((s = attributes.getValue("amt")) != null)
			this.amount = Integer.parseInt(s);
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		throw new RuntimeException("Element 'CT_TintEffect' sholdn't have child element '" + localName + "'!");
	}
}
