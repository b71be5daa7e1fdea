/*
 * Describes one tab stop by its position and optional alignment, both read from attributes;
 * children are refused.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextTabStop extends ElementHandler
{

	public int position;
	public String alignment;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String s;
		// Both attributes are optional: a missing pos leaves position at 0 and a missing algn
		// leaves alignment null. A present pos must parse as an int.
		if ((s = attributes.getValue("pos")) != null)
			this.position = Integer.parseInt(s);
		if ((s = attributes.getValue("algn")) != null)
			this.alignment = new String(s);
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		throw new RuntimeException("Element 'CT_TextTabStop' sholdn't have child element '" + localName + "'!");
	}
}
